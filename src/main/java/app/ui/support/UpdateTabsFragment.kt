/*
 * Wires the update tab's refresh layout and state layout to UpdateTabsViewModel. BaseFragment
 * calls initViews, initEvents and getData in that order once the view exists, so the tabs observer
 * is in place before the first load starts.
 */
package app.ui.support

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.serial.FunctionWrapper
import app.ui.binding.UpdateTabsBinding
import app.update.BaseFragment
import app.update.UpdateTabsViewModel
import androidx.viewbinding.ViewBinding

/**
 * The update tab of the main screen: loads the weekday tabs (manga/get-update-tabs) and hands them
 * to FunctionWrapper kind 1, which builds one UpdateFragment per day under the tab strip and opens
 * today's. Pulling down loads the tabs again.
 */
class UpdateTabsFragment : BaseFragment<UpdateTabsBinding>() {

    val viewModel: UpdateTabsViewModel by viewModels()

    /**
     * attachToParent is false because the fragment manager adds the returned root to the container
     * itself.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        UpdateTabsBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { viewModel.loadTabs() }
    }

    override fun initEvents() {
        val showTabs = FunctionWrapper(this, 1)
        // Observing with viewLifecycleOwner ties the observer to the view, so it stops when the
        // view is destroyed and is added again when the view is recreated.
        viewModel.tabs.observe(viewLifecycleOwner) { showTabs(it) }
    }

    override fun getData() {
        binding.stateLayout.showLoading()
        viewModel.loadTabs()
    }
}
