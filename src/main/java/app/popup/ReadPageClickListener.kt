/*
 * Handles clicks on VipPopup views, and the constructor's type picks the action. Type 0 opens
 * GoldActivity when host.hideBuyOptions is set and VipActivity otherwise. Types 1 to 3 clear
 * host.shouldNotifyDismiss and then pass an action to host.runAction, and every other type calls
 * host.onVipCallback. Every branch drops clicks that come within 500 ms of the last accepted click
 * on the same listener instance.
 */
package app.popup

import android.content.Intent
import android.view.View
import app.dispatch3.DelayedAction
import app.syrinor.PendingAction
import app.ui.action.PopupAction
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity

class ReadPageClickListener(
    private val host: VipPopup,
    private val type: Int
) : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes because the current time is far more than 500
     * ms past zero.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val context = host.context
                val now = System.currentTimeMillis()
                // Example: the last accepted click was at 10,000 ms. A click at 10,400 gives a gap
                // of 400, which is not above 500, so it is ignored. A click at 10,501 is accepted
                // and becomes the new reference time.
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    if (host.hideBuyOptions) {
                        AdvertiseEventManager.pageClick(
                            host.context,
                            mapOf<String, Any>("readAheadPageClick" to "more")
                        )
                        val intent = Intent(context, GoldActivity::class.java)
                        intent.putExtra("from", "readAheadPage")
                        // The entry-source extra is added only when sourceTag is non-empty, so the
                        // opened screen never receives an empty value for it.
                        if (host.sourceTag.isNotEmpty()) {
                            intent.putExtra("enter_gold_from", host.sourceTag)
                        }
                        intent.putExtra("comic_id", host.comicId)
                        context.startActivity(intent)
                    } else {
                        AdvertiseEventManager.readPageVipClick(
                            context,
                            mapOf<String, Any>("vipExplain" to "vipExplain")
                        )
                        val intent = Intent(context, VipActivity::class.java)
                        intent.putExtra("from", "readPageVip")
                        if (host.sourceTag.isNotEmpty()) {
                            intent.putExtra("enter_vip_from", host.sourceTag)
                        }
                        intent.putExtra("comic_id", host.comicId)
                        context.startActivity(intent)
                    }
                }


            }


            1 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    host.shouldNotifyDismiss = false
                    host.runAction(DelayedAction(host, 13))
                }
            }

            2 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    val detail = host.selectedProduct
                    // The timestamp has already been updated here, so a click with no selected
                    // product does nothing and still blocks further clicks for the next 500 ms.
                    if (detail == null) {
                        return
                    }
                    host.shouldNotifyDismiss = false
                    host.runAction(PendingAction(3, host, detail))
                }

            }

            3 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    host.shouldNotifyDismiss = false
                    host.runAction(PopupAction(host, 8))
                }
            }

            else -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // If onVipCallback is null, nothing happens, but the click still counts for
                    // debouncing.
                    host.onVipCallback?.invoke()
                }

            }
        }

    }
}
