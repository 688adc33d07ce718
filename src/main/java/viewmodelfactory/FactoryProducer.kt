/*
 * Produces the view-model factory for viewModels(). Reading owner.value resolves the lazy owner
 * first. A Fragment or ComponentActivity owner gives its own default factory; an owner that is
 * only a ViewModelStoreOwner falls back to the fragment's.
 */
package viewmodelfactory

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A page's viewModels() factory producer: the owner's default factory, or the fragment's when the
 * owner has none ([kind] names the page; each builds the same way).
 */
class FactoryProducer(
    private val kind: Int,
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
