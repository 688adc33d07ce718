/*
 * Runs the next-day gold request after adding its kind to the running set, which MainFinish clears
 * when the request ends.
 */
package app.activity

import com.dratedor.oversea.comic.ui.home.MainViewModel

/**
 * The next-day gold request (kind 1): /popup hands over the gold a popupType-2 user has waiting.
 */
class PopupTask(
    @JvmField val viewModel: MainViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        viewModel.running.add(kind)
        return viewModel.api.nextDayGold().apiData()
    }
}
