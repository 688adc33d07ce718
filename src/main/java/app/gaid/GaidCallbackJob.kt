/*
 * Coroutine body that stores an already known advertising ID in UserSession.gaid and reports it to
 * an optional callback as (true, gaid). Mode 0 only stores and reports. Any other mode also logs
 * in debug builds and starts LoadDeviceIdTask with the ID on a new IO scope. invoke creates a
 * fresh instance through create and runs invokeSuspend at once, and that body finishes without
 * suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.gaid

import android.util.Log
import session.UserSession
import com.welbeno.common.const_.Const
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GaidCallbackJob(
    val gaid: String,
    val mode: Int, val callback: Function2<Any?, Any?, Any?>?, completion: Continuation<Any?>?
) : SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Any non-zero mode is copied as 1, so later branches only ever see 0 or 1; gaid and
        // callback are passed through unchanged.
        when (mode) {
            0 -> {
                return GaidCallbackJob(
                    gaid,
                    0,
                    callback,
                    completion as Continuation<Any?>
                )
            }


            else -> return GaidCallbackJob(
                gaid,
                1,
                callback,
                completion as Continuation<Any?>
            )
        }
    }

    override fun invoke(value1: Any?, value2: Any?): Any? {
        when (mode) {
            0 -> return (create(
                value1 as CoroutineScope,
                value2 as Continuation<*>
            ) as GaidCallbackJob).invokeSuspend(Result.success(Unit))


            else -> return (create(
                value1 as CoroutineScope,
                value2 as Continuation<*>
            ) as GaidCallbackJob).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        when (mode) {
            0 -> {
                `$result`.getOrThrow()
                UserSession.gaid = gaid
                // Without a callback the body returns null rather than Unit; with one, it returns
                // Unit after the call.
                if (callback != null) callback.invoke(true, gaid) else return null
                return Unit
            }

            else -> {
                `$result`.getOrThrow()
                // The debug message is built on every run but printed only when Const.IS_DEBUG is
                // set.
                val dd: String = "timeDebug getGAID : $gaid"
                if (Const.IS_DEBUG) {

                    Log.d("Evrimex_Comic", dd)
                }

                UserSession.gaid = gaid
                // The scope is new and not tied to this coroutine, so the launched task is not
                // cancelled along with it. The callback below runs without waiting for that task.
                val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
                scope.launch { LoadDeviceIdTask(gaid, 1).invoke(this) }
                if (callback != null) callback.invoke(true, gaid) else return null
                return Unit
            }
        }
    }
}
