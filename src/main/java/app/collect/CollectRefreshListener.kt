package app.collect

import base.ui.launchRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout as RefreshHost
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener as LoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener as RefreshListener

/**
 * One instance serves as both refresh and load-more listener for the collect list.
 */
class CollectRefreshListener(val fragment: CollectFragment) : RefreshListener, LoadMoreListener {
    override fun onRefresh(it: RefreshHost) {
        fragment.viewModel.refresh()
    }

    /**
     * Load-more runs as a launched request whose response, failure and completion handlers are all
     * bound to the same view model.
     */
    override fun onLoadMore(it: RefreshHost) {
        val viewModel = fragment.viewModel
        viewModel.launchRequest(
            CollectRequest(viewModel, null, 2),
            CollectResponse(viewModel, null, 2),
            onFailure = CollectFailure(viewModel, null, 2),
            onComplete = CollectCompletion(viewModel, null, 3)
        )
    }
}
