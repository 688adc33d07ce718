/*
 * Supplies a value chosen by kind: a new ScrollTracker for 0, an empty string for 1, 3 and 5, and
 * the current pay task's payment detail for 2, 4 and 6. Any other kind logs a message and returns
 * Unit.
 */
package app.animation

import android.util.Log
import com.evrimex.reader.comic.view.ComicView
import billing.OrderRequest
import app.comic.billing.PayManager
import scroll.ScrollTracker

class LoginResultSupplier(
    val kind: Int,
) : Function0<Any?> {
    /**
     * Passes kind 0, so this constructor always yields the ScrollTracker case, and the view is not
     * kept.
     */
    constructor(view: ComicView) : this(0)

    override fun invoke(): Any? {
        when (kind) {
            0 -> return ScrollTracker()
            1 -> return ""
            2 -> {
                // Falls back to an empty string when there is no current pay task, or when its
                // data, payment or detail is null.
                val order = PayManager.currentPayTask?.data as OrderRequest?
                return order?.payment?.detail ?: ""
            }
            3 -> {
                return ""
            }
            4 -> {
                val order2 = PayManager.currentPayTask?.data as OrderRequest?
                return order2?.payment?.detail ?: ""
            }
            5 -> {
                return ""
            }
            6 -> {
                val order3 = PayManager.currentPayTask?.data as OrderRequest?
                return order3?.payment?.detail ?: ""
            }
            else -> {
                Log.i("Demo_Reader", "facebook onLoginCancel")
                return Unit
            }
        }
    }
}
