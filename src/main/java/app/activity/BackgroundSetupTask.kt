/*
 * Runs one of several suspend jobs, chosen by [i] each time it is invoked, on [target] cast to the
 * type that job expects: an IntRef counter while polling for a distinct id, a preferences store to
 * snapshot, or a suspend lambda to run. Only the preferences job returns a value; the others
 * return Unit.
 */
package app.activity

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import session.UserSession
import prefs.PrefKeys
import com.reyun.solar.engine.SolarEngineManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

/**
 * Background setup coroutines; [i] selects which one runs and [target] is the value it works on.
 */
class BackgroundSetupTask(val i: Int, val target: Any?): (suspend (Any?) -> Any?)  {
    /**
     * Defaults to job 2, which never reads the target, so null is passed.
     */
    constructor(): this(2, null)

    override suspend fun invoke(p1: Any?): Any? {
        when (i) {
            0 -> {
                // get solarEngine distinctId, at most 5 tries, 3 s apart
                val c = target as Ref.IntRef
                // The IntRef belongs to the caller, so tries it has already counted lower the ones
                // left (element 3 allows two more). A non-empty id ends the loop before any delay.
                while (UserSession.distinctId.isEmpty() && c.element < 5) {
                    delay(3000L)
                    UserSession.distinctId = SolarEngineManager.getInstance().getDistinctId()
                    c.element++
                }
            }
            1 -> {
                // Takes one emission from the store; if the flow ends without one, the null
                // becomes an empty map.
                val preferences = (target as DataStore<Preferences>).data.firstOrNull()
                return preferences?.asMap() ?: emptyMap<Preferences.Key<*>, Any>()
            }
            2 -> {
                // 截图入口
                UserSession.isAllowScreenshot = PrefKeys.flow(false, "s_app_is_allow_screenshot").first()
            }
            else -> {
                // A null target is skipped by the safe call, while a target of another type fails
                // the cast.
                @Suppress("UNCHECKED_CAST")
                (target as (suspend () -> Any?)?)?.invoke()
            }
        }
        return Unit
    }
}
