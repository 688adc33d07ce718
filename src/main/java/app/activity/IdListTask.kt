/*
 * Runs the exit-retention request. It adds its kind to the view model's running set before the
 * call, and MainFinish removes it when the request ends.
 */
package app.activity

import com.dratedor.oversea.comic.ui.home.MainViewModel

/**
 * The exit-retention request (kind 0): manga/retain with the ids of the comics the screen showed,
 * as one comma-separated string.
 */
class IdListTask(
    @JvmField val viewModel: MainViewModel,
    @JvmField val ids: String,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? {
        viewModel.running.add(kind)
        return viewModel.api.exitRetention(ids).apiData()
    }
}
