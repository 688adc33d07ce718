/*
 * The getters return AppDispatchers' own flows on every read, so setting or waiting through either
 * name acts on the same shared flow.
 */
package session

import appstate.AppDispatchers

/**
 * The start-up readiness flags that the install-referrer and GAID steps set: the same flows as
 * [AppDispatchers.installReferrerFlow] and [AppDispatchers.advertisingIdFlow], which the launcher
 * waits on.
 */
object InitFlags {
    val installReferrerReady get() = AppDispatchers.installReferrerFlow

    val gaidReady get() = AppDispatchers.advertisingIdFlow
}
