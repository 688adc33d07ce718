/*
 * Builds the collection page's request, success and failure lambdas for launchRequest. All of them
 * share one kind code, so a request and its handlers must be built with the same kind. The request
 * only reads the view model, while the handlers write its page counter and LiveData, so the page
 * counter moves only after a response arrives.
 */
package app.collect

import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic

/**
 * The collection page's requests; [kind]: 0 the first page, 1 the suggested comics, 2 the next page
 * (after the last one loaded), 3 the batch unfollow of [arg] (ids joined with commas).
 */
internal fun CollectRequest(viewModel: CollectViewModel, arg: Any?, kind: Int): suspend () -> Any? = {
    when (kind) {
        0 -> viewModel.repository.getCollectList(1, viewModel.pageSize)
        1 -> viewModel.repository.getLiked()
        // Asks for the page after the last one loaded: with page 2 this loads page 3.
        2 -> viewModel.repository.getCollectList(viewModel.page + 1, viewModel.pageSize)
        else -> viewModel.repository.batchUnFollow(arg as String)
    }
}

/** Where each request's value goes (kinds as in [CollectRequest]). */
@Suppress("UNCHECKED_CAST")
internal fun CollectResponse(viewModel: CollectViewModel, continuation: Any?, kind: Int): suspend (Any?) -> Any? = { value ->
    when (kind) {
        0 -> {
            // Resets the counter so that the next-page request starts again from page 2.
            viewModel.page = 1
            viewModel.collectList.value = value as CatalogDetail?
        }
        1 -> viewModel.recommendList.value = value as List<Comic>?
        2 -> {
            val detail = value as CatalogDetail?
            if (!detail?.list.isNullOrEmpty()) viewModel.page++
            viewModel.moreCollectList.value = detail
        }
        else -> viewModel.deleteResult.value = true
    }
}

/** A failed request: the list shows as empty, a next page as none, an unfollow as not done. */
internal fun CollectFailure(viewModel: CollectViewModel, continuation: Any?, kind: Int): suspend (Any?) -> Any? = {
    when (kind) {
        // Null tells the observer that the first page failed. A failed suggestion load (kind 1)
        // falls to else and keeps the old recommendList.
        0 -> viewModel.collectList.value = null
        2 -> viewModel.moreCollectList.value = null
        3 -> viewModel.deleteResult.value = false
        else -> Unit
    }
}

/**
 * After a next page, loaded or not ([kind] 3): nothing is left to do, the response or the failure
 * has posted it.
 */
internal fun CollectCompletion(viewModel: CollectViewModel, continuation: Any?, kind: Int): suspend (Any?) -> Any? = {
    Unit
}

/**
 * The batch unfollow's handlers as the delete button hands them over: [kind] 0 it went through
 * (deleteResult true), 1 it is over (nothing more to do).
 */
internal fun ChannelLoader(viewModel: CollectViewModel, continuation: Any?, kind: Int): suspend (Any?) -> Any? = {
    if (kind == 0) viewModel.deleteResult.value = true
}

/** The batch unfollow failed: deleteResult false. */
internal fun ChannelLoader2(viewModel: CollectViewModel, continuation: Any?, kind: Int): suspend (Any?) -> Any? = {
    viewModel.deleteResult.value = false
}
