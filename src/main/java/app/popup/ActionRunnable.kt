/*
 * Runs the step chosen in the chapter-unlock popup once that popup is dismissed: action 0 calls
 * the owner's unlockCallback, 1 calls its goldUnlocker, and any other value opens VipActivity and
 * logs the click.
 */
package app.popup

import android.content.Intent
import com.google.android.gms.internal.play_billing.b_2
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.vip.VipActivity

class ActionRunnable(private val action: Int, private val owner: UnlockChapterPopup) : Runnable {
    override fun run() {
        if (action == 0) {
            // A null callback is skipped by the safe call, so nothing more happens after the popup
            // closes.
            owner.unlockCallback?.invoke()
        } else if (action == 1) {
            owner.goldUnlocker?.invoke()
        } else {
            val context = owner.activityContext
            val intent = Intent(context, VipActivity::class.java)
            intent.putExtra("from", "comicFreePage")
            context.startActivity(intent)
            AdvertiseEventManager.pageClick(owner.activityContext, b_2.l("freeUnlockClick", "enterVIP"))
        }
    }

}
