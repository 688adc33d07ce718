// Stand-in for the Facebook SDK's crash shield (com.facebook.internal.instrument.crashshield.
// CrashShieldHandler), under the name the app's merged helpers import. Facebook is not rebuilt.
package app.support

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

object ExceptionGuard {
    private val crashing: MutableSet<Any> = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap()))

    /** True once [o] has thrown through [handleThrowable]; its code is then skipped. */
    fun isDisabled(o: Any): Boolean = o in crashing

    /** Logs [t] and disables [o]. */
    fun handleThrowable(t: Throwable, o: Any) {
        // Always disables o; the SDK's shield does nothing until it has been enabled.
        crashing.add(o)
        Log.w("ExceptionGuard", "disabled $o", t)
    }
}
