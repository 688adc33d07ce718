/*
 * Packs four suspend lambdas into one class, and kind selects which one runs. Each is a two-step
 * state machine: at state 0 it starts its work, and at state 1 it receives the result when it is
 * resumed. create builds a new instance with the same kind, bound to the caller's continuation,
 * and invoke runs that copy from state 0. Kind 0 sets a global flag and saves a preference, kind 1
 * overwrites the search history, kind 2 reads the history and parses it as a JSON list of strings,
 * and the last kind fetches the Android id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.activity

import app.gaid.DeviceInfo
import androidx.room.G_2
import app.global.AppGlobals
import prefs.PrefKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

// kind 0 marks the next-day gold dialog, 1 clears the search history, 2 reads the search history, 3 initializes the device info
class AppStartupLoader : SuspendLambda, Function1<Continuation<Any?>, Any?> {
    /**
     * 0 means not started and 1 means waiting at the suspension point. Any other value means
     * resume came before invoke, so that case throws.
     */
    @JvmField var state = 0
    @JvmField val kind: Int

    /**
     * Has kind 0 and no completion. invoke never runs this instance itself; it runs the copy that
     * create returns.
     */
    constructor() : super(1, null) {
        kind = 0
    }

    constructor(arity: Int, kind: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        this.kind = kind
    }

    override fun invoke(var1: Continuation<Any?>): Any? {
        return (create(var1) as AppStartupLoader).invokeSuspend(Result.success(Unit))
    }

    /**
     * Any kind other than 0, 1 or 2 maps to 3, so unknown kinds fall into the device-info branch.
     */
    override fun create(var1: Continuation<*>): Continuation<Unit> {
        val completion = var1 as Continuation<Any?>
        return when (kind) {
            0 -> AppStartupLoader(1, 0, completion)
            1 -> AppStartupLoader(1, 1, completion)
            2 -> AppStartupLoader(1, 2, completion)
            else -> AppStartupLoader(1, 3, completion)
        } as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        // The in-memory flag is set before the save starts, so it already holds
                        // while the save is suspended or if the save fails.
                        AppGlobals.nextDayGoldTipShown = true
                        // state must become 1 before the save starts, because the save may resume
                        // this same continuation and expects to land in the state-1 branch.
                        state = 1
                        // The block runs directly with this object as its continuation. A
                        // COROUTINE_SUSPENDED return is passed up; any other return value is
                        // ignored.
                        val a = suspend { PrefKeys.save("s_app_is_show_next_day_gold_dialog", true) }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>)
                        if (a === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        // On resume, getOrThrow rethrows a failed save to whoever awaits this
                        // lambda.
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        state = 1
                        if (suspend { PrefKeys.save("s_app_search_history", "") }.startCoroutineUninterceptedOrReturn(this as Continuation<Unit>) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                val value: Any?
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        // first() takes a single emission from the flow, then stops collecting.
                        val flow = PrefKeys.getStringFlow("", "s_app_search_history")
                        state = 1
                        value = suspend { flow.first() }.startCoroutineUninterceptedOrReturn(this as Continuation<String>)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        // When the read suspended, its first value arrives here as the resume
                        // result.
                        value = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val history = value as String?
                var parsed: Any? = null
                // A null history yields null. Malformed JSON is logged and also yields null, so
                // callers get either a List<String> or null.
                if (history != null) {
                    try {
                        parsed = Gson().fromJson<Any?>(
                            history,
                            object : TypeToken<List<String>>() {}.type
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Unlike the other kinds, this one returns the parsed list rather than Unit.
                return parsed
            }
            else -> {
                when (state) {
                    0 -> {
                        result.getOrThrow()
                        // The tree's DeviceInfo has no initialize(); its device info is the cached Android id.
                        val deviceInfo = DeviceInfo
                        state = 1
                        // Only a COROUTINE_SUSPENDED return stops this step early. The returned id
                        // is otherwise discarded and the lambda completes with Unit.
                        if (deviceInfo.getAndroidId(G_2.m()) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
