/*
 * Supplies a ViewModelProvider.Factory on demand. It prefers the default factory of the lazily
 * resolved store owner and falls back to the fragment's own factory.
 */
package app.home2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProvider(
    private val fragment: HomeFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val caseIndex: Int
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the lazy owner on the first call, and later calls reuse it.
        val owner = viewModelLazy.value
        val hasFactory = owner as? HasDefaultViewModelProviderFactory
        val factory = hasFactory?.defaultViewModelProviderFactory
        // An owner that does not implement HasDefaultViewModelProviderFactory gives null here,
        // which leads to the fragment's factory.
        if (factory != null) return factory
        return fragment.defaultViewModelProviderFactory
    }
}
