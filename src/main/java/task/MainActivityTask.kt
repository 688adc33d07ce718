/*
 * Runs a coroutine body chosen by kind: it either clears the saved pending deep link or logs a
 * subscriber event through AdvertiseEventManager.
 */
package task

import com.dratedor.oversea.advertise.AdvertiseEventManager
import kotlinx.coroutines.CoroutineScope
import prefs.PrefKeys

/**
 * The main screen's background steps: kind 1 forgets the saved pending deep link once it was
 * opened, kind 2 reports a subscriber once per process.
 */
class MainActivityTask(@JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Any kind other than 1, not only 2, takes the else branch and logs isSubscriberVip 1.
            1 -> PrefKeys.save("s_app_pending_deep_link_uri", "")
            else -> AdvertiseEventManager.logEvent("subscriberUser", mapOf("isSubscriberVip" to 1))
        }
    }
}
