package app.deeplink

import app.common.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class DeepLinkFetchCoroutine : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(p1: CoroutineScope): Boolean {
        // Suspends until both flows emit a matching value
        AppDispatchers.default.first { it }; AppDispatchers.io.first { it }; return true }
}
