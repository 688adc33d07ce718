/*
 * A function reference whose no-argument invoke runs one check or action chosen by kind. Kinds 0
 * and 1 test whether the current thread's name contains a given marker text. Kind 2 reports
 * whether the caller is off the main thread. Kind 3 calls E_2's `_access$onClosed` with the
 * receiver. Kind 4 and every other kind trigger the receiver as an EventCallback.
 */
package app.thread

import android.os.Looper
import androidx.room.E_2
import callbacks.EventCallback
import kotlin.jvm.internal.FunctionReferenceImpl
import strings.StringMatching

class ThreadFunctionAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Kinds 0 to 2 return a Boolean and the rest return Unit. The receiver must match the type the
     * kind expects, or the cast throws.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return StringMatching.containsText(
                    Thread.currentThread().name,
                    "Firebase Background Thread #"
                )
            }

            1 -> {
                return StringMatching.containsText(Thread.currentThread().name, "Firebase Blocking Thread #")
            }

            2 -> {
                // isCurrentThread is true on the main thread, so this returns false there and true
                // on any other thread.
                return !Looper.getMainLooper().isCurrentThread
            }

            3 -> {
                E_2.`_access$onClosed`(receiver as E_2)
                return Unit
            }

            4 -> {
                (receiver as EventCallback).trigger()
                return Unit
            }
        }
        (receiver as EventCallback).trigger()
        return Unit
    }
}
