/*
 * Handles the two taps of the expired-subscription popup. Type 0 dismisses the popup and then runs
 * ClickRunnable with 12. Any other type logs a close click and dismisses.
 */
package app.popup

import android.view.View
import com.dratedor.oversea.advertise.AdvertiseEventManager
import params.EventParams
import app.ui.click.ClickRunnable

class SubExpireClickListener(private val owner: SubscribeExpiredPopup, private val type: Int) : View.OnClickListener {
    // time of the last handled click; clicks within 500 ms of it are ignored
    private var lastClickTime: Long = 0

    /**
     * A tap less than 500 ms after this listener's last accepted tap is dropped, so the runnable
     * or the close event fires at most once in that window.
     */
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    owner.dismissWith(ClickRunnable(12, owner))
                }
            }
            else -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    val context = owner.context
                    AdvertiseEventManager.pageClick(context, EventParams.build(context, "getContext(...)", "subExpirePageClick", "close"))
                    owner.dismiss()
                }
            }
        }

    }

}
