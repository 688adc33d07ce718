/*
 * A click listener that calls dismiss on an UnlockResultPopup and drops repeat clicks that come
 * too soon after the last accepted one.
 */
package app.popup

import android.view.View

/**
 * Dismisses the target on a click, at most once per 500 ms.
 */
class ClickDebounce(private val target: UnlockResultPopup, private val mode: Int) :
    View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes, and it changes only when a click is accepted.
     */
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                // The test is strictly greater, so with the last accepted click at 1000, a click
                // at 1500 is ignored and one at 1501 dismisses.
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    target.dismiss()
                }
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    target.dismiss()
                }
            }
        }
    }
}
