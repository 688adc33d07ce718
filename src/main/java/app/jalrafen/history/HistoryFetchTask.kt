/*
 * Defers a repository call: type 0 fetches 24 recommendations, and any other type fetches the
 * banner list.
 */
package app.jalrafen.history

internal fun HistoryFetchTask(viewModel: HistoryViewModel, type: Int): suspend () -> Any? = suspend {
    val repo = viewModel.repository
    if (type == 0) {
        repo.getRecommendList(24)
    } else {
        repo.getBannerList()
    }
}
