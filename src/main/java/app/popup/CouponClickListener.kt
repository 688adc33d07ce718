/*
 * Click listener for FirstCouponPopup. Action 0 first sets the popup's shown flag, so its
 * onDismiss skips the quit-click event, and then dismisses through dismissWith. Any other code
 * dismisses the popup plainly.
 */
package app.popup

import android.view.View
import app.ui.click.ClickRunnable

@Suppress("UNCHECKED_CAST")
class CouponClickListener(
    private val popup: FirstCouponPopup,
    private val action: Int

) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        when(action) {
            0 ->{
                val now = System.currentTimeMillis()
                // Debounce for each listener: a click within 500 ms of the last accepted one is
                // ignored, so clicks at 1000 and then 1400 ms count only once.
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    (popup as FirstCouponPopup).shown = true
                    (popup as FirstCouponPopup).dismissWith(ClickRunnable(4, popup))
                }
            }

            else -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    (popup as FirstCouponPopup).dismiss()
                }
            }

        }
    }
}
