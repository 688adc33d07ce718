package appstate

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * App-wide state flows that outlive any one screen.
 */
object AppDispatchers {
    /** Becomes true once SolarEngine attribution has a result (success, failure or timeout). */
    @JvmField
    val attributionDone = MutableStateFlow(false)

    /** Becomes true once the install-referrer step is over, with or without a referrer. */
    @JvmField
    val installReferrerFlow = MutableStateFlow(false)

    /** Becomes true once the GAID step is over, with or without an id. */
    @JvmField
    val advertisingIdFlow = MutableStateFlow(false)

    /** The supported deep link waiting to be opened (DeepLinkManager), or null. */
    @JvmField
    val mutablePendingUri = MutableStateFlow<String?>(null)

    val pendingUri: StateFlow<String?> get() = mutablePendingUri

    /** The gates the deferred deep link waits on: attribution ended, then the install referrer step. */
    val default: StateFlow<Boolean> get() = attributionDone
    val io: StateFlow<Boolean> get() = installReferrerFlow

    /** [attributionDone], under the name the launcher's start-up wait reads. */
    val attributionFlow: StateFlow<Boolean> get() = attributionDone

    /**
     * SolarEngine is ready for its distinct id once its attribution has ended ([attributionDone]),
     * which its init bounds with a timeout.
     */
    val flowDispatcher: StateFlow<Boolean> get() = attributionDone
}
