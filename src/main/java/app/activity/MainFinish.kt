/*
 * Removes kind from the running set that IdListTask and PopupTask fill, whether the request
 * succeeded or failed.
 */
package app.activity

import com.dratedor.oversea.comic.ui.home.MainViewModel

/**
 * The end of a main-screen request, answered or not: the request of [kind] may run again.
 */
class MainFinish(
    @JvmField val viewModel: MainViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        viewModel.running.remove(kind)
        return Unit
    }
}
