/*
 * Handles the VIP prompt popup's taps, with a 500 ms guard on each listener. Type 0 dismisses with
 * VipPromptRunnable 0, and every other type dismisses with VipPromptRunnable 1.
 */
package app.popup

import android.view.View

class VipPopupClickListener(private val owner: VipPromptPopup, private val type: Int) : View.OnClickListener {
    // time of the last handled click; clicks within 500 ms of it are ignored
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val curTime = System.currentTimeMillis()
                // lastClickTime starts at 0, so the first tap always gets through.
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    owner.dismissWith(VipPromptRunnable(owner, 0))
                }
            }
            else -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    owner.dismissWith(VipPromptRunnable(owner, 1))
                }
            }
        }
    }
}
