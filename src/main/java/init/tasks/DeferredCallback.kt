/*
 * Defers one of three jobs, chosen by which public constructor built it: a context for session
 * tracking (kind 0), a Request to forward (kind 1), or a DeviceIdManager whose task is queued (any
 * other kind). The private constructor stores the target with a timestamp and a name; the public
 * constructors take their arguments in different orders. Kind 0 shares ContinuationOwner.current
 * with BackgroundInitTask.
 */
package init.tasks

import android.content.Context
import app.auth.AuthStore
import com.reyun.solar.engine.network.Request
import device.DeviceIdManager
import sdk.FacebookSdk
import worker.DeviceIdTask

class DeferredCallback private constructor(
    val kind: Int,
    val target: Any,
    val timestamp: Long,
    val activityName: String
) : Runnable {
    constructor(
        request: Request,
        name: String,
        time: Long
    ) : this(1, request, time, name)

    constructor(
        context: Context,
        activityName: String,
        time: Long
    ) : this(0, context, time, activityName)

    constructor(
        manager: DeviceIdManager,
        time: Long,
        name: String
    ) : this(2, manager, time, name)

    override fun run() {
        when (kind) {
            0 -> {
                val time = timestamp
                val context = target as Context
                val session = ContinuationOwner.current
                val lastActiveTime = session?.lastActiveTime
                // With no current session a new one starts at this time and its start is recorded.
                if (ContinuationOwner.current == null) {
                    ContinuationOwner.current = ComicFragmentTarget(time, null)
                    val tag = ContinuationOwner.tag
                    HiltEntryPoint.recordStart(context, activityName, tag)
                } else if (lastActiveTime != null) {
                    val elapsed = time - lastActiveTime
                    val settings = AuthStore.getSettings(FacebookSdk.getApplicationId())
                    // The timeout comes from the app's settings, default 60 seconds: last active
                    // 10,000 and now 75,000 gives 65,000 > 60,000, so the session ends and a new
                    // one starts; a gap of 5,000 only counts an interruption; 1,000 or less
                    // changes nothing.
                    if (elapsed > (settings?.sessionTimeout ?: 60) * 1000) {
                        HiltEntryPoint.recordEnd(
                            activityName,
                            ContinuationOwner.current,
                            ContinuationOwner.tag
                        )
                        val tag2 = ContinuationOwner.tag
                        HiltEntryPoint.recordStart(context, activityName, tag2)
                        ContinuationOwner.current = ComicFragmentTarget(time, null)
                    } else if (elapsed > 1000L) {
                        val current = ContinuationOwner.current
                        if (current != null) {
                            current.interruptionCount++
                        }
                    }
                }
                // Every path ends by stamping the activity time on the current session and
                // flushing it.
                ContinuationOwner.current?.lastActiveTime = time
                ContinuationOwner.current?.flush()
            }
            1 -> {
                Request.a(target as Request, activityName, timestamp)
            }
            else -> {
                val deviceIdManager = target as DeviceIdManager
                // The device-id work runs on the manager's worker executor rather than the calling
                // thread.
                deviceIdManager.worker.executor.execute(
                    DeviceIdTask(
                        deviceIdManager,
                        timestamp,
                        activityName
                    )
                )
            }
        }
    }
}
