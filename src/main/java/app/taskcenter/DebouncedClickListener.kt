/*
 * Dismisses the given EmailDialog on click, ignoring any click that arrives 500 ms or less after
 * the last accepted one. The kind value picks a branch, but both branches run identical steps.
 */
package app.taskcenter

import android.view.View
import base.ui.EmailDialog

class DebouncedClickListener(
        val target: EmailDialog<*>,
        val kind: Int,
) : View.OnClickListener {

        /**
         * Time in ms of the last accepted click. Starting at 0 lets the first click through.
         */
        var lastClickTime = 0L

        override fun onClick(v: View) {
                when (kind) {
                        0 -> {
                                val currentTimeMillis = System.currentTimeMillis()
                                // The comparison is strict. With a last click at 1000 and a new
                                // one at 1500, the difference is 500 and the click is dropped.
                                if (currentTimeMillis - lastClickTime > 500) {
                                        lastClickTime = currentTimeMillis
                                        target.dismissSafely()
                                }
                        }

                        else -> {
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastClickTime > 500) {
                                        lastClickTime = currentTimeMillis
                                        target.dismissSafely()
                                }
                        }
                }
        }
}
