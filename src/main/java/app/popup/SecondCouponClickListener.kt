/*
 * Click listener for SecondCouponPopup. Action 0 sets shown, so onDismiss skips its quit-click
 * event, and then dismisses through dismissWith with a ClickRunnable. Any other code calls
 * closePopup.
 */
package app.popup

import android.view.View
import app.ui.click.ClickRunnable

@Suppress("UNCHECKED_CAST")
class SecondCouponClickListener(
    private val popup: SecondCouponPopup,
    private val action: Int

) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        when(action) {
            0 ->{
                val now = System.currentTimeMillis()
                // Clicks within 500 ms of the last accepted one on this instance are ignored.
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    (popup as SecondCouponPopup).shown = true
                    (popup as SecondCouponPopup).dismissWith(ClickRunnable(5, popup))
                }
            }

            else -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    (popup as SecondCouponPopup).closePopup()
                }
            }

        }
    }
}
