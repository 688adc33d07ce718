/*
 * For a lazily resolved store owner, returns either its ViewModelStore or its default creation
 * extras, depending on a fixed case index.
 */
package app.home2

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelStoreProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
    private val caseIndex: Int
) : () -> Any {
    override fun invoke(): Any {
        // Even cases give the store, the others the creation extras
        return when (caseIndex) {
            // Only the listed indexes give the store, so 14, for instance, goes to the extras
            // branch.
            0, 2, 4, 6, 8, 10, 12 -> viewModelLazy.value.viewModelStore
            else -> {
                val owner = viewModelLazy.value
                val hasExtras = owner as? HasDefaultViewModelProviderFactory
                // An owner without a default factory yields CreationExtras.Empty.
                hasExtras?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
    }
}
