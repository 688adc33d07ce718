/*
 * Builds a suspend callback that posts the value it gets to one of the view model's LiveData,
 * chosen by kind. postValue lets it run off the main thread. Every kind other than 0 to 2 ignores
 * the value and posts true.
 */
package app.jalrafen.history

/**
 * What the history page's requests hand their value to; [kind] picks the LiveData of [viewModel]:
 * 0 the recommended comics, 1 the banner's ads, 2 the history list, 3 a finished delete (true).
 */
internal fun HistoryErrorTask(viewModel: HistoryViewModel, continuation: Any?, kind: Int): suspend (Any?) -> Any? = { value ->
    when (kind) {
        0 -> viewModel.recommend.postValue(value)
        1 -> viewModel.loading.postValue(value)
        2 -> viewModel.history.postValue(value)
        else -> viewModel.readHistory.postValue(true)
    }
}
