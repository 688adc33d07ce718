/*
 * Turns clicks on the VIP popup into navigation or pay steps, chosen by a type code fixed for each
 * listener. Each listener instance keeps its own last-click time for debouncing. Pay types switch
 * off shouldNotifyDismiss before dismissWith. The block passed to dismissWith then runs the
 * popup's pay callback in place of the usual dismiss notice.
 */
package app.popup.vip

import android.content.Intent
import android.view.View
import app.popup.VipPopup
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.drake.brv.utils.bindingAdapter

/**
 * Clicks of [VipPopup] by [type] (app.popup.VipPopupClickListener is VipPromptPopup's): 0 opens the
 * gold page (ahead chapters) or the VIP page, 1 pays for the checked package, 2 buys the chapter
 * alone, 3 unlocks it with coins, any other the auto-buy switch. Pay steps run once the popup has
 * closed, without its dismiss callback; clicks within 500 ms of the last are ignored.
 */
class VipPopupClickListener(private val host: VipPopup, private val type: Int) : View.OnClickListener {
    /**
     * This starts at 0, so the first click always passes the debounce.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // A click exactly 500 ms after the last one is also dropped. The time is recorded before
        // the type runs, even when type 2 then returns early.
        if (now - lastClickTime <= 500) return
        lastClickTime = now
        val context = host.context
        when (type) {
            0 -> {
                val intent: Intent
                // hideBuyOptions picks the page. True logs an ahead-read event and opens the gold
                // page; false logs a VIP event and opens the VIP page. Each adds the entry source
                // only when sourceTag is set.
                if (host.hideBuyOptions) {
                    AdvertiseEventManager.pageClick(context, mapOf("readAheadPageClick" to "more"))
                    intent = Intent(context, GoldActivity::class.java).putExtra("from", "readAheadPage")
                    if (host.sourceTag.isNotEmpty()) intent.putExtra("enter_gold_from", host.sourceTag)
                } else {
                    AdvertiseEventManager.readPageVipClick(context, mapOf("vipExplain" to "vipExplain"))
                    intent = Intent(context, VipActivity::class.java).putExtra("from", "readPageVip")
                    if (host.sourceTag.isNotEmpty()) intent.putExtra("enter_vip_from", host.sourceTag)
                }
                // Both pages receive the comic id.
                context.startActivity(intent.putExtra("comic_id", host.comicId))
            }
            1 -> {
                host.shouldNotifyDismiss = false
                host.dismissWith {
                    // Only the first checked package is passed on; with none checked nothing happens.
                    host.binding.rvVipPackage.bindingAdapter.getCheckedModels<ProductDetail>()
                        .firstOrNull()?.let { host.onBuyCallback?.invoke(it) }
                }
            }
            2 -> {
                // With no selected product, the click does nothing and the popup stays open.
                val detail = host.selectedProduct ?: return
                host.shouldNotifyDismiss = false
                host.dismissWith { host.onCouponCallback?.invoke(detail) }
            }
            3 -> {
                host.shouldNotifyDismiss = false
                host.dismissWith { host.onRestoreCallback?.invoke() }
            }
            else -> host.onVipCallback?.invoke()
        }
    }
}
