/*
 * Collects coupons for the main screen. Mode 0 shows one of two float views, chosen by coupon
 * type. Any other mode opens the matching dialog and reports a page-show event. A coupon is shown
 * only while its remaining time is above zero. In mode 0 a null or expired coupon hides both float
 * views, while in dialog mode it does nothing.
 */
package app.activity

import session.UserSession
import app.popup.FirstCouponPopup
import app.widget.ActivityCallback
import base.ui.BaseEvent
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.home.MainActivity
import org.greenrobot.eventbus.EventBus

/**
 * Shows coupon float views ([i] == 0) or coupon dialogs (otherwise) for the collected coupon.
 */
internal class CouponDisplayTask(val i: Int, val activity: MainActivity): (suspend (Coupon?) -> Unit) {
    override suspend fun invoke(t: Coupon?) {
        when(i){
            0 -> {
                if (t != null && t.remainTime > 0L) {
                    // Type "1" uses the first float view and type "2" the second, and each hides
                    // the other view first so they never show together. Any other type leaves both
                    // views as they were.
                    if (t.type == "1") {
                        activity.couponSecondFloatView.hide()
                        activity.couponFloatView.setCoupon(t)
                        activity.couponFloatView.show()

                        // Only the type "1" branch posts this event; type "2" shows its view
                        // without one.
                        EventBus.getDefault().post(
                            BaseEvent(
                                1065,
                                ""
                            )
                        )
                    } else if (t.type == "2") {
                        activity.couponFloatView.hide()
                        activity.couponSecondFloatView.setCoupon(t)
                        activity.couponSecondFloatView.show()
                    }
                } else {
                    activity.couponFloatView.hide()
                    activity.couponSecondFloatView.hide()
                }
            }
            else -> {
                t?.let {
                    if (it.remainTime > 0L) {

                        if (it.type == "1") {
                            val couponDialog = activity.couponDialog
                            // A new popup is built each time. It copies its popup info from the
                            // activity's existing coupon dialog and closes through an
                            // ActivityCallback in mode 2.
                            FirstCouponPopup(activity).apply {
                                setOnClose(ActivityCallback(this@CouponDisplayTask.activity, 2))
                                popupInfo = couponDialog.popupInfo
                                show()
                            }
                            AdvertiseEventManager.pageShow(
                                activity,
                                mapOf(
                                    "firstCouponPageShow" to "showSuccess",
                                    "firstCouponPageShowLocation" to "homePage"
                                )
                            )
                        } else if (it.type == "2") {
                            // The session flag lets the second dialog open only while the flag is
                            // unset. The page-show event below is still sent every time a type "2"
                            // coupon with time left arrives.
                            if (!UserSession.isSecondCouponDialogShown) {
                                activity.couponSecondDialog.show()
                                UserSession.isSecondCouponDialogShown = true
                            }
                            AdvertiseEventManager.pageShow(
                                activity,
                                mapOf(
                                    "secondCouponPageShow" to "showSuccess"
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
