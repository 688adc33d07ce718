/*
 * Serves several VipActivity observers through one Function1, picking the branch by type. Type 0
 * renders the user profile, the VIP label and the open-VIP button. Type 1 submits an order for the
 * chosen cashier item. Type 2 fills the comment list and switches its state layout. Type 3 stores
 * the benefit list, and any other type handles the back press. Each branch casts p1 to what it
 * expects, so an instance bound to the wrong observer throws at the cast.
 */
package app.vip.callback

import android.graphics.Color
import app.comic.AppDataStores
import app.user.UserSession
import coil.load
import com.drake.brv.utils.models
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.vip.VipActivity

// One callback class for several VipActivity observers; type picks which one this instance serves.
class VipPageCallback(val activity: VipActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) { val context = activity
        with(context) {
            when(type) {
                // The user may be null. Name, ID and avatar each fall back to the no_get string or
                // the default image.
                0 -> { val user = p1 as User?
                    with(context.getVb()) {
                        tvUserName.text = user?.userName ?: AppDataStores.getAppString(R.string.no_get)
                        tvUserId.text = user?.idNumber ?: AppDataStores.getAppString(R.string.no_get)

                        // The default mipmap also serves as placeholder and error image, so a slow
                        // or failed load looks the same as a missing thumb.
                        ivProfilePhoto.load(user?.thumb ?: R.mipmap.ic_default_user) {
                            placeholder(R.mipmap.ic_default_user)
                            error(R.mipmap.ic_default_user)
                        }
                        // Order of checks: a null user gives no_get. A session user with isVip 6
                        // or 7 gives month_vip; note this reads UserSession.currentUser, not the
                        // observed user. Otherwise a non-empty expiry time is formatted into
                        // time_vip, and anything else leaves the label empty.
                        val vipDays = if (user == null) {
                            AppDataStores.getAppString(R.string.no_get)
                        } else {
                            when {
                                UserSession.currentUser?.isVip() == 6 -> {
                                    AppDataStores.getAppString(R.string.month_vip)
                                }

                                UserSession.currentUser?.isVip() == 7 -> {
                                    AppDataStores.getAppString(R.string.month_vip)
                                }

                                user.vipExpiredTime.isNotEmpty() -> {
                                    String.format(AppDataStores.getAppString(R.string.time_vip), user.vipExpiredTime)
                                }

                                else -> {
                                    ""
                                }
                            }
                        }

                        // Subscriber VIPs get the subscription text and skip the enable/disable
                        // styling below. The button then keeps whatever enabled state and colours
                        // it last had.
                        if (p1 != null  && user?.isSubscriberVip() == 1){
                            tvVipState.text = AppDataStores.getAppString(R.string.open_subscription_vip)
                            tvOpenVip.text = AppDataStores.getAppString(R.string.open_vip)
                        }else{
                            tvVipState.text = vipDays
                            tvOpenVip.text = AppDataStores.getAppString(R.string.open_vip)
                            // Only isVip 7 greys out and disables the button. Every other case
                            // re-enables it with the gradient, so a change in either direction
                            // restores the matching look.
                            if (UserSession.currentUser?.isVip() == 7){
                                tvOpenVip.isEnabled = false
                                tvOpenVip.setTextColor(Color.parseColor("#999999"))
                                tvOpenVip.shapeDrawableBuilder.setSolidColor(Color.parseColor("#E6E3E4")).intoBackground()
                            }else{
                                tvOpenVip.isEnabled = true
                                tvOpenVip.setTextColor(Color.parseColor("#fafcfc"))
                                tvOpenVip.shapeDrawableBuilder.setSolidGradientColors(
                                    Color.parseColor("#FE9B86"),Color.parseColor("#FC624E")
                                ).intoBackground()
                            }
                        }
                    }
                }

                1 -> {
                    val item = p1 as CashierDeskItem
                    selectedPayItem = item
                    submitOrder()
                }

                2 -> { val comments = p1 as List<*>?
                    vb.rvUserComment.models = comments
                    if (comments == null) {
                        vb.stateLayoutUserComment.showEmpty()
                    } else {
                        vb.stateLayoutUserComment.showContent()
                    }
                }

                3 -> { val benefits = p1 as List<CashierDeskItem>
                    // The benefits are only stored on the activity here; nothing in this branch
                    // renders them.
                    benefitList = benefits
                }

                // Back press: without a pending coupon the view model handles it, otherwise just close.
                else -> {
                    // Only the branch with a coupon calls finish here. The other branch leaves the
                    // activity open after asking for the interstitial ad.
                    if(coupon == null){
                        getPayViewModel().requestInterstitialAd()
                    }else{
                        finish()
                    }
                }
            }
        }
    }
}
