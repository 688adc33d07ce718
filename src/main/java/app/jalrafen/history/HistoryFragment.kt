/*
 * Sets up a banner and two lists and subscribes to four view model LiveData streams. On load it
 * requests the history of the signed-in user or guest, plus two repository fetches. Event 1023
 * repeats the history load, and event 1024 switches edit mode, which shows the delete bar and
 * rebinds every history row.
 */
package app.jalrafen.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.drake.brv.BindingAdapter
import recycler.RecyclerViewUtils
import app.ui.binding.FragmentHistoryBinding
import session.UserSession
import util.DisplayUtils as ScreenUtils
import base.ui.BaseEvent
import java.util.ArrayList

class HistoryFragment : BaseBindingFragment<FragmentHistoryBinding>() {

    val viewModel: HistoryViewModel by viewModels()
    lateinit var historyAdapter: BindingAdapter
    /**
     * Changed only by event 1024, and false until then.
     */
    var editing: Boolean = false
    var loaded = false

    override fun getViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        return FragmentHistoryBinding.inflate(inflater, viewGroup, false)
    }

    override fun initViews() {
        val banner = binding!!.historyBanner
        banner.setLifecycleRegistry(lifecycle)
        banner.setIndicatorVisibility(View.GONE)
        banner.setAdapter(HistoryBannerAdapter(0))
        banner.setPageMargin(ScreenUtils.dpToPx(6f).toInt())
        banner.setOnPageClickListener(HistoryBannerClickListener(this, 0))
        banner.create(ArrayList())

        // With no animator, the full-range change notification on an edit toggle rebinds rows in
        // place with no change animation.
        binding!!.historyRecyclerView.itemAnimator = null
        RecyclerViewUtils.setup(binding!!.historyRecyclerView, HistorySetupHandler(this, 2))

        binding!!.historyRecommendRecyclerView.itemAnimator = null
        RecyclerViewUtils.setup(binding!!.historyRecommendRecyclerView, HistorySetupHandler(this, 0))
    }

    override fun initEvents() {
        // Each observer is told which stream it serves by a code from 1 to 4.
        viewModel.history.observe(viewLifecycleOwner, Observer(HistoryObserver(this, 1)))
        viewModel.readHistory.observe(viewLifecycleOwner, Observer(HistoryObserver(this, 2)))
        viewModel.recommend.observe(viewLifecycleOwner, Observer(HistoryObserver(this, 3)))
        viewModel.loading.observe(viewLifecycleOwner, Observer(HistoryObserver(this, 4)))
    }

    override fun getData() {
        // Signed-out users fall back to the guest id
        viewModel.loadHistory(UserSession.user?.id ?: UserSession.guestId)
        // Each fetch is paired with an error task carrying the same code: 0 for recommendations
        // and 1 for banners.
        viewModel.request(HistoryFetchTask(viewModel, 0), HistoryErrorTask(viewModel, null, 0))

        viewModel.request(HistoryFetchTask(viewModel, 1), HistoryErrorTask(viewModel, null, 1))
    }

    override fun onEvent(event: BaseEvent) {
        super.onEvent(event)
        when (event.code) {
            1023 -> viewModel.loadHistory(UserSession.user?.id ?: UserSession.guestId)
            1024 -> {
                // A non-Boolean payload throws ClassCastException here, outside the try.
                editing = event.data as Boolean
                // The catch also absorbs a null binding or an unassigned historyAdapter, since
                // both throw at runtime.
                try {
                    binding!!.clDelete.visibility = if (editing) View.VISIBLE else View.GONE
                    historyAdapter.notifyItemRangeChanged(0, historyAdapter.itemCount)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
