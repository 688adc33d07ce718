/*
 * Shows a pull-to-refresh list of Recommend items fetched through GardaRixViewModel. initViews
 * reports a page-show event, hides the footer and disables item animations. It also configures the
 * list through GardaRixHandler kind 0 and adds top spacing above the first item. initEvents feeds
 * the view model's LiveData to the list through a wrapper, and getData triggers fetchRecommend.
 */
package gardarix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.jalrafen.history.HistoryActionHandler
import app.serial.FunctionWrapper
import app.ui.binding.RecyclerRefreshBinding
import app.ui.support.LiveDataObserver
import com.google.android.gms.internal.play_billing.b_2
import com.dratedor.oversea.advertise.AdvertiseEventManager
import base.ui.BaseBindingFragment
import recycler.RecyclerViewUtils
import support.DefaultViewModelFactories

class GardaRixFragment : BaseBindingFragment<RecyclerRefreshBinding>() {
    /**
     * viewModels() creates the model lazily through defaultViewModelProviderFactory, so the
     * override below decides how its repository argument is supplied.
     */
    val viewModel: GardaRixViewModel by viewModels()

    /** Its view model takes a repository: the activity component's factory builds it (Hilt's part). */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = RecyclerRefreshBinding.inflate(inflater, container)

    override fun initViews() {
        AdvertiseEventManager.pageShow(requireContext(), b_2.l("vipAreaPageShow", "showSuccess"))
        (binding as RecyclerRefreshBinding).footerView.visibility = View.GONE
        (binding as RecyclerRefreshBinding).refreshLayout.setOnRefreshListener(HistoryActionHandler(this, 1))
        (binding as RecyclerRefreshBinding).recyclerView.itemAnimator = null
        RecyclerViewUtils.setup((binding as RecyclerRefreshBinding).recyclerView, GardaRixHandler(this, 0))
        (binding as RecyclerRefreshBinding).recyclerView.addItemDecoration(GardaRixSpacingDecoration(0))
    }

    override fun initEvents() {
        // Observing with viewLifecycleOwner stops updates when the fragment's view is destroyed,
        // while the fragment itself may live on.
        viewModel.data.observe(viewLifecycleOwner, LiveDataObserver(FunctionWrapper(this, 4)))
    }

    override fun getData() {
        viewModel.fetchRecommend()
    }
}
