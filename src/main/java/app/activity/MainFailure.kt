/*
 * Handles a failed main-screen request by kind. Kind 0 emits null on retentionFlow, so the screen
 * treats the failure as no offer; other kinds only log.
 */
package app.activity

import android.util.Log
import com.dratedor.oversea.comic.ui.home.MainViewModel

/**
 * A failed main-screen request: with no retention offer (kind 0) the screen closes as if none was
 * made; a failed next-day gold is only logged and comes again on the next start.
 */
class MainFailure(
    @JvmField val viewModel: MainViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(error: Any?): Any? {
        when (kind) {
            0 -> viewModel.retentionFlow.emit(null)
            else -> Log.w("Evrimex_Comic", "next-day gold: $error")
        }
        return Unit
    }
}
