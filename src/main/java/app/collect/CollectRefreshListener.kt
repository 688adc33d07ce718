/*
 * Handles both gestures of the collect list's refresh layout. A pull calls the view model's
 * refresh. Load-more launches a kind 2 request with failure and completion handlers. The refresh
 * layout's spinners are stopped later, by the collectList and moreCollectList observers.
 */
package app.collect

import base.ui.launchRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class CollectRefreshListener(val fragment: CollectFragment) : OnRefreshListener, OnLoadMoreListener {
    override fun onRefresh(it: RefreshLayout) {
        fragment.viewModel.refresh()
    }

    override fun onLoadMore(it: RefreshLayout) {
        val viewModel = fragment.viewModel
        viewModel.launchRequest(
            CollectRequest(viewModel, null, 2),
            CollectResponse(viewModel, null, 2),
            onFailure = CollectFailure(viewModel, null, 2),
            onComplete = CollectCompletion(viewModel, null, 3)
        )
    }
}
