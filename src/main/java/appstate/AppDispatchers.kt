package appstate

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * App-wide state flows that outlive any one screen.
 */
object AppDispatchers {
    /** Becomes true once SolarEngine attribution has a result (success, failure or timeout). */
    @JvmField
    val attributionDone = MutableStateFlow(false)
}
