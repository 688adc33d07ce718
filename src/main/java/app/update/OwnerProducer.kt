package app.update

import androidx.lifecycle.ViewModelStoreOwner

/**
 * A page's viewModels() owner producer (the lambdas of androidx's FragmentViewModelLazy): [kind] 2
 * gives [source], the fragment itself; 3 gives what [source], another producer, gives.
 */
class OwnerProducer(private val source: Any, private val kind: Int) : () -> ViewModelStoreOwner {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): ViewModelStoreOwner = when (kind) {
        2 -> source as ViewModelStoreOwner
        else -> (source as () -> ViewModelStoreOwner)()
    }
}
