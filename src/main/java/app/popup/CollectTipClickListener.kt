/*
 * Turns taps on the collect-tip popup into a logged page-click event plus a CollectTipAction
 * posted back to the popup. Action 0 sends collectClick with code 0, and any other action sends
 * quitClick with code 1.
 */
package app.popup

import android.view.View
import com.dratedor.oversea.advertise.AdvertiseEventManager

class CollectTipClickListener(private val popup: CollectTipPopup,
    private val action: Int) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // Each listener instance debounces on its own. A tap counts only when more than
                // 500 ms have passed since the last accepted one, so taps at 1000 and 1400 ms
                // leave only the first.
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis
                    AdvertiseEventManager.pageClick(popup.activity,
                        mapOf("collectTipPageClick" to "collectClick"))
                    popup.postAction(CollectTipAction(popup, 0))
                }
            }

            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis
                    AdvertiseEventManager.pageClick(popup.activity,
                        mapOf("collectTipPageClick" to "quitClick"))
                    popup.postAction(CollectTipAction(popup, 1))
                }
            }

        }
    }

}
