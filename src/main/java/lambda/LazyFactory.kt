/*
 * Produces the value for a lazy delegate according to kind: kind 11 gives a Handler bound to the
 * main looper, and any other kind throws.
 */
package lambda

import android.os.Handler
import android.os.Looper

/** Builds a lazily created member of [owner]; [kind] picks which. Kind 11: GooglePayer's main-thread handler. */
class LazyFactory(private val owner: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        11 -> Handler(Looper.getMainLooper())
        else -> throw IllegalArgumentException("LazyFactory kind $kind")
    }
}
