/*
 * Handles the two taps of the subscribe popup. Type 0 dismisses the popup and then runs
 * ClickRunnable with 11. Any other type logs a close click and dismisses.
 */
package app.popup

import android.view.View
import com.dratedor.oversea.advertise.AdvertiseEventManager
import params.EventParams
import app.ui.click.ClickRunnable

class SubPopupClickListener(private val owner: SubscribePopup, private val type: Int) : View.OnClickListener {
    // time of the last handled click; clicks within 500 ms of it are ignored
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    owner.dismissWith(ClickRunnable(11, owner))
                }
            }
            else -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    val context = owner.context
                    // The trailing true matches the flag SubscribePopup passes with its page-show
                    // event.
                    AdvertiseEventManager.pageClick(context, EventParams.build(context, "getContext(...)", "subPopPageClick", "close"), true)
                    owner.dismiss()
                }
            }
        }
    }

}
