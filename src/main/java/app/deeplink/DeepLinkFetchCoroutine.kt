package app.deeplink

import appstate.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class DeepLinkFetchCoroutine : suspend (CoroutineScope) -> Boolean {
    companion object {
        /** The wait for attribution that DeepLinkManager bounds with a timeout. */
        @JvmField
        val Await = DeepLinkFetchCoroutine()
    }

    override suspend fun invoke(p1: CoroutineScope): Boolean {
        // Suspends until both flows emit a matching value
        AppDispatchers.default.first { it }; AppDispatchers.io.first { it }; return true }
}
