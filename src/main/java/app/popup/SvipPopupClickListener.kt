package app.popup

import android.view.View
import com.google.android.gms.internal.play_billing.b_2
import com.dratedor.oversea.advertise.AdvertiseEventManager
import app.ui.click.ClickRunnable

/**
 * Type 0 closes the upgrade popup; any other type confirms, running ClickRunnable with 10 after
 * dismissal.
 */
class SvipPopupClickListener(private val owner: UpgradeSvipPopup, private val type: Int) : View.OnClickListener {
    // time of the last handled click; clicks within 500 ms of it are ignored
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    owner.dismiss()
                    // The click event is reported after dismiss is requested, so it is sent even
                    // while the popup animates out.
                    AdvertiseEventManager.pageClick(owner.popupContext, b_2.l("upSvipPageClick", "close"))
                }
            }
            else -> {
                val curTime = System.currentTimeMillis()
                if (curTime - lastClickTime > 500) {
                    lastClickTime = curTime
                    // The runnable runs only after the dismissal finishes, not right away.
                    owner.dismissWith(ClickRunnable(10, owner))
                    AdvertiseEventManager.pageClick(owner.popupContext, b_2.l("upSvipPageClick", "affirm"))
                }
            }
        }
    }

}
