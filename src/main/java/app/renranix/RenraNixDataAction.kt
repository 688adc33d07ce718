/*
 * Applies each result of the wait-free page's data to its list and state layout, picking content,
 * empty or error from the value.
 */
package app.renranix

import com.drake.brv.utils.models

/**
 * The wait-free page's observer of [RenraNixViewModel.data] (kind 0): a built list fills the list,
 * an empty list shows the empty state, null (a failed load) the error state. Each ends the refresh.
 */
class RenraNixDataAction(private val fragment: RenraNixFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val binding = fragment.binding
        // The refresh is finished before the branch, so every outcome ends the pull-to-refresh.
        binding.refreshLayout.finishRefresh()
        // A non-null value that is not a List throws ClassCastException.
        val list = value as List<*>?
        when {
            list == null -> binding.stateLayout.showError()
            list.isEmpty() -> binding.stateLayout.showEmpty()
            else -> {
                binding.rvRenraNix.models = list
                binding.stateLayout.showContent()
            }
        }
        return Unit
    }
}
