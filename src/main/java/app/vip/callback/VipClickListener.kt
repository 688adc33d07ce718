/*
 * Turns clicks on the VIP page into either opening the configured contact link (type 0) or buying
 * the selected product (any other type), ignoring clicks that come within 500 ms of the last
 * accepted one on this same instance.
 */
package app.vip.callback

import android.content.Intent
import android.net.Uri
import android.view.View
import app.session.UserSession
import com.dratedor.oversea.comic.ui.vip.VipActivity

class VipClickListener(private val activity: VipActivity, private val observeType: Int) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        when (this.observeType) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                // A click at 1000 ms after one accepted at 700 ms is dropped (300 is not above
                // 500), while one at 1300 ms passes.
                if (currentTime - this.lastClickTime > 500) {
                    lastClickTime = currentTime
                    val link: String? = UserSession.config?.contactUrl
                    if (link != null) {
                        activity.startActivity(Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(link) })
                    }
                }
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - this.lastClickTime > 500) {
                    lastClickTime = currentTime
                    activity.purchaseSelectedProduct()
                }
            }
        }
    }
}
