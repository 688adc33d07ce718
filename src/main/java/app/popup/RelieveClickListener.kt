/*
 * Handles clicks on ComicReleasePopup buttons, each listener with its own 500 ms debounce. Action
 * 0 posts ClickRunnable(9, popup) to the popup, and any other action logs a close page event
 * through the popup's context and then dismisses it.
 */
package app.popup

import android.view.View
import com.dratedor.oversea.advertise.AdvertiseEventManager
import app.ui.click.ClickRunnable

class RelieveClickListener(private val popup: ComicReleasePopup,
    private val action: Int) : View.OnClickListener {

    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // Only accepted clicks update lastClickTime, so tapping every 400 ms still gets
                // every other tap through: taps at 0, 400 and 800 ms accept the first and the
                // third.
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis
                    popup.postAction(ClickRunnable(9, popup))
                }
            }

            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500) {
                    lastClickTime = currentTimeMillis
                    val context = popup.context
                    AdvertiseEventManager.pageClick(context,
                        mapOf("relievePageClick" to "close"))
                    popup.dismiss()
                }
            }

        }
    }

}
