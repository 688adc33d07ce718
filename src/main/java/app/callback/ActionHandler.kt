/*
 * Runs one of several callbacks, chosen by the integer kind fixed at construction together with a
 * target object and a payload, while the argument passed to invoke carries the event data. Kinds
 * 0, 3 and 7 handle a payment result on a gold, reading or VIP screen; 2 and 1 apply refreshed
 * user data to the reading screen or the drawer; 4 clears a finished prefetch job; 5 binds a
 * check-in dialog; 6 writes a preference; any other kind forwards a touch event to a comic view.
 * Each branch casts target, payload and input to the types it expects, so a mismatched combination
 * throws ClassCastException at the cast.
 */
package app.callback

import android.graphics.Color
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.comic.AppDataStores
import app.gaid.DeviceInfo
import app.reader.PrefetchManager
import kotlinx.coroutines.Job
import app.ui.binding.CheckInDialogBinding
import base.ui.BaseEvent
import base.ui.CheckInDialogPopup
import billing.PayResult
import com.evrimex.reader.comic.view.ComicView
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.HeaderInit
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.custom.RoundImageView
import androidx.datastore.preferences.core.MutablePreferences
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import kotlin.jvm.internal.Ref
import mine.drawer.MineDrawerFragment
import org.greenrobot.eventbus.EventBus
import prefs.PrefsManager
import settings.ComicConfig
import com.drake.brv.utils.bindingAdapter
import session.UserSession
import app.ui.showToast

/**
 * Because kind, target and payload are fixed when the handler is built, one instance runs the same
 * branch on every invoke; only input changes between calls.
 */
class ActionHandler(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : Function1<Any?, Any?> {

    /**
     * Returns Unit for most kinds, null for kind 6 and false for the touch branch, so a caller
     * typed to a specific lambda receives the value its own kind produces.
     */
    override fun invoke(input: Any?): Any? {
        // Kinds not listed below, including negative numbers, fall to the else branch and are
        // treated as touch events.
        return when (kind) {

            // -----------------------------------------------------------
            // [case 7]  VipActivity — payment result
            // -----------------------------------------------------------
            7 -> {
                // Target is the VIP screen and payload the item being bought; input is the payment
                // outcome.
                val activity = target as VipActivity
                val item = payload as PayItem
                val result = input as PayResult
                val logTag = "Evrimex_Comic"

                Log.i(logTag, "SynoVoPay: Result: $result")
                // Status codes without a matching branch fall through silently: nothing is logged
                // past the result line and no dialog is touched.
                when (result.payStatus) {
                    1000 -> {
                        // The purchase dialog reference is cleared after dismissing so a later
                        // success does not dismiss a stale dialog again.
                        activity.purchaseDialog?.dismiss()
                        activity.purchaseDialog = null
                        Log.i(logTag, "Google Pay Success")
                        val eventManager = AdvertiseEventManager
                        // The success event is reported before server verification, so it fires
                        // even when serverOrderId is null and no verification follows.
                        eventManager.paySuccess(activity, mapOf(
                            "orderId" to item.orderSn,
                            "productName" to item.productId,
                            "price" to item.USPrice,
                            "comicId" to activity.comicId,
                            "currency" to item.currency,
                            "payType" to (activity.selectedPayItem?.type ?: "")
                        ))
                        // Verification runs only when the result carries a server order id; with
                        // none, the loading dialog is neither shown nor dismissed here.
                        val serverOrderId = result.serverOrderId
                        if (serverOrderId != null) {
                            // The isShow check avoids calling show on a dialog that an earlier
                            // step already opened.
                            if (!activity.loadingDialog.isShow) {
                                activity.loadingDialog.show()
                            }
                            activity.cashierViewModel.verifyOrder(serverOrderId)
                        }
                    }

                    2000 -> {
                        Log.i(logTag, "Pay Fail")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                        // The message from the result details is preferred; the generic failure
                        // string is used only when details or its msg is null.
                        showToast(result.details?.msg ?: AppDataStores.getAppString(R.string.toast_pay_fail))
                    }

                    3000 -> {
                        Log.i(logTag, "Pay Cancel")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                        // The null check is taken before lastCouponId is written so both fields
                        // reflect the same coupon state, e.g. coupon id 42 gives lastCouponId 42
                        // and couponForceRefresh false, while no coupon gives null and true.
                        val noCoupon = activity.coupon == null
                        activity.lastCouponId = activity.coupon?.id
                        activity.couponPending = true
                        activity.couponForceRefresh = noCoupon
                        val vm = activity.vipViewModel
                        // The held coupon is loaded again, whether or not one was held.
                        vm.loadCoupon()
                    }

                    // A pending purchase only closes the loading dialog and shows a notice; no
                    // verification is started.
                    4000 -> {
                        Log.i(logTag, "Pay Pending")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                        showToast(AppDataStores.getAppString(R.string.coin_pay_pending))
                    }
                }
                // Every branch of the status switch leaves the screen state updated and the
                // handler returns Unit.
                Unit
            }   // end [7]
            // -----------------------------------------------------------
            // [case 3]  ReadActivity — payment result
            // -----------------------------------------------------------
            3 -> {
                // Same payment-result flow as the VIP case, but the reading screen also resets its
                // popup and gold-payment flags on success.
                val activity = target as ReadActivity
                val item = payload as PayItem
                val result = input as PayResult
                val logTag = "Evrimex_Comic"

                when (result.payStatus) {
                    1000 -> {
                        // The pay dialog is dismissed unconditionally here, unlike the VIP case
                        // which checks for null first.
                        activity.payDialog.dismiss()
                        // Both flags are cleared on success so the reader does not reopen the pay
                        // popup or resume a gold payment afterwards.
                        activity.isPayPopupShown = false
                        activity.pendingGoldPay = false
                        Log.i(logTag, "Pay Success")
                        val eventManager = AdvertiseEventManager
                        // The comic id falls back to an empty string because this screen's comicId
                        // can be null.
                        eventManager.paySuccess(activity, mapOf(
                            "orderId" to item.orderSn,
                            "productName" to item.productId,
                            "price" to item.USPrice,
                            "comicId" to (activity.comicId ?: ""),
                            "currency" to item.currency,
                            "payType" to (activity.selectedDeskItem?.type ?: "")
                        ))
                        val serverOrderId = result.serverOrderId
                        if (serverOrderId != null) {
                            if (!activity.loadingDialog.isShow) {
                                activity.loadingDialog.show()
                            }
                            // Verification goes through the cashier view model with the server
                            // order id, mirroring the VIP case.
                            activity.cashierViewModel.verifyOrder(serverOrderId)
                        }
                    }

                    2000 -> {
                        Log.i(logTag, "Pay Fail")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                        showToast(result.details?.msg ?: AppDataStores.getAppString(R.string.toast_pay_fail))
                    }

                    3000 -> {
                        Log.i(logTag, "Pay Cancel")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                        // As in the VIP case, noCoupon is read before the pending fields change;
                        // here it also chooses which reload runs below.
                        val noCoupon = activity.coupon == null
                        activity.pendingCouponId = activity.coupon?.id
                        activity.hasPendingCoupon = true
                        activity.pendingCouponUsed = noCoupon
                        // With no coupon held the channel list is reloaded and the read source is
                        // tagged for the cancelled payment; with a coupon only the coupon is
                        // refreshed.
                        if (activity.coupon == null) {
                            activity.channelViewModel.loadChannels(true)
                            activity.readSource = "readPageCancelPay"
                        } else {
                            activity.channelViewModel.refreshCoupon(true)
                        }
                    }

                    // Pending closes the loading dialog and shows the pending notice, same as the
                    // other screens.
                    4000 -> {
                        Log.i(logTag, "Pay Pending")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                        showToast(AppDataStores.getAppString(R.string.coin_pay_pending))
                    }
                }
                Unit
            }   // end [3]
            // -----------------------------------------------------------
            // [case 2]  ReadActivity — user info refreshed
            // -----------------------------------------------------------
            2 -> {
                // Payload is a shared boolean holder that persists across calls, so this branch
                // both reads and updates it; input is the refreshed user, possibly null.
                val activity = target as ReadActivity
                val forceRefresh = payload as Ref.BooleanRef
                val userInfo = input as User?

                val oldForceRefresh = activity.skipResumeRefresh
                // The previous skipResumeRefresh value is captured before the reset so the checks
                // below still see the state from before this refresh.
                activity.skipResumeRefresh = false
                // Request headers are rebuilt first so the loads that follow are sent with the
                // refreshed user state.
                HeaderInit.initHeader()
                if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                val comicId = activity.comicId
                // Comic info reloads only when the screen has a comic id; user info is refreshed
                // regardless.
                if (comicId != null) {
                    activity.readChapterViewModel.loadComicInfo(comicId)
                }
                activity.payViewModel.refreshUserInfo()

                // The block runs only while the holder is false and the user is in the VIP range;
                // trace: holder false and user VIP, the block runs, then the holder is set true
                // below, so the next call with the same VIP state skips it.
                if (!forceRefresh.element && DeviceInfo.isVip2To10()) {
                    // Chapter list and current chapter reload only when the earlier skip flag was
                    // not set, so a refresh that followed a skipped resume does not reload them.
                    if (!activity.comicId.isNullOrEmpty() && !oldForceRefresh) {
                        activity.readChapterViewModel.loadChapterList(activity.comicId!!)
                    }
                    val goldVM = activity.goldChapterPayDialog
                    // The gold chapter pay dialog is closed once the user counts as VIP, since it
                    // is no longer needed.
                    if (goldVM.isShow && DeviceInfo.isVip2To10()) {
                        goldVM.dismiss()
                    }
                    if (!oldForceRefresh) {
                        ReadActivity.reloadChapter(activity, activity.currentChapter)
                    }
                }
                // The event is posted when either the refreshed user is a subscriber or the
                // device-level VIP check passes.
                if (userInfo?.isSubscriberVip == 1 || DeviceInfo.isVip2To10()) {
                    EventBus.getDefault().post(BaseEvent(1064, false))
                }
                // The holder now records the current VIP state; if VIP is lost it becomes false
                // again and the block above can run on a later refresh.
                forceRefresh.element = DeviceInfo.isVip2To10()
                Unit
            }

            // -----------------------------------------------------------
            // [case 1]  MineDrawerFragment — user info
            // -----------------------------------------------------------
            1 -> {
                // Payload is a non-empty list of drawable ids used as error images; random()
                // throws on an empty list.
                val fragment = target as MineDrawerFragment
                @Suppress("UNCHECKED_CAST")
                val vaultCoinList = payload as List<Int>
                // Input is the user whose data fills the drawer; null means no user, which sets
                // the not-logged-in labels below.
                val vaultInfo = input as User?

                val userImg = vaultInfo?.thumb
                // A null or empty thumbnail switches the source to the default avatar resource
                // instead of a URL.
                val imageSource: Any? = if (userImg.isNullOrEmpty()) R.drawable.default_avatar else vaultInfo?.thumb

                val avatarView = fragment.binding.drawerIvAvatar
                val imageLoader = Coil.imageLoader(avatarView.context)
                val request = ImageRequestBuilder(avatarView.context)
                request.data(imageSource)
                request.target(avatarView)
                request.placeholder(R.drawable.default_avatar)
                // A random image from the list is shown when loading fails
                request.error(vaultCoinList.random())
                // The request is enqueued, so the image loads asynchronously and the placeholder
                // stays visible until it completes.
                imageLoader.enqueue(request.build())

                // The ID button is hidden when the id number is null or empty, so its text with an
                // empty id is never shown.
                fragment.binding.firstButton.visibility =
                    if (vaultInfo?.idNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The text becomes "ID:" followed by the id number, e.g. 1234 gives "ID:1234".
                fragment.binding.firstButton.text = String.format("ID:%s", vaultInfo?.idNumber ?: "")

                // The name comes from the current session user, not from input, so it can differ
                // from the user passed in.
                fragment.binding.secondButton.text =
                    UserSession.currentUser?.userName
                        ?: AppDataStores.getAppString(R.string.user_status_not_logged_in)

                // VIP users in this range get a three-stop gradient on the name; others get two
                // identical stops, which renders as one solid color.
                if (DeviceInfo.isVip789()) {
                    fragment.binding.secondButton.textColorBuilder
                        .setTextGradientColors(
                            Color.parseColor("#FE9B86"),
                            Color.parseColor("#BD6DFD"),
                            Color.parseColor("#FC624E")
                        ).intoTextColor()
                } else {
                    fragment.binding.secondButton.textColorBuilder
                        .setTextGradientColors(
                            Color.parseColor("#241f20"),
                            Color.parseColor("#241f20")
                        ).intoTextColor()
                }

                // Row 0 of the button group is rebound so it reflects the updated VIP state.
                fragment.binding.drawerRvButtonGroup.bindingAdapter.notifyItemChanged(0)
                // The badge and the VIP icons below are mutually exclusive: the badge needs the
                // broader range while excluding the narrower one those icons need.
                fragment.binding.vipBadge.visibility =
                    if (DeviceInfo.isVip2To10() && !DeviceInfo.isVip789()) View.VISIBLE else View.GONE
                fragment.binding.firstIcon.visibility =
                    if (DeviceInfo.isVip789()) View.VISIBLE else View.GONE

                // Branch order matters: a null user is checked first, then the lifetime case, then
                // a non-empty expiry date, and the expired label is the fallback.
                val vipLabel: String = when {
                    vaultInfo == null -> AppDataStores.getAppString(R.string.user_status_not_logged_in)
                    UserSession.currentUser?.isVip == 6 || DeviceInfo.isVip7() ->
                        AppDataStores.getAppString(R.string.user_identity_permlife)
                    // A non-empty expiry string is formatted into the active label, e.g.
                    // "2030-01-01" fills the placeholder of that string.
                    vaultInfo.vipExpiredTime.isNotEmpty() ->
                        String.format(
                            AppDataStores.getAppString(R.string.user_status_vip_active),
                            vaultInfo.vipExpiredTime
                        )
                    else -> AppDataStores.getAppString(R.string.user_status_vip_expired)
                }
                (fragment.binding.includedLayout.statusText as TextView).text =
                    if (vaultInfo?.isSubscriberVip == 1)
                        // A subscriber sees the free label, overriding whatever vipLabel computed.
                        AppDataStores.getAppString(R.string.comic_status_free)
                    else
                        vipLabel

                (fragment.binding.includedLayout.vipIcon as RoundImageView).visibility =
                    if (DeviceInfo.isVip789()) View.VISIBLE else View.GONE
                // The avatar image follows the same VIP check as the first icon and the VIP icon.
                fragment.binding.avatarImage.visibility =
                    if (DeviceInfo.isVip789()) View.VISIBLE else View.GONE
                Unit
            }

            // -----------------------------------------------------------
            // [case 0]  GoldActivity — payment result
            // -----------------------------------------------------------
            0 -> {
                // Gold-purchase variant of the payment flow, verifying through the gold view model
                // and reading the pay type from the cashier desk item.
                val activity = target as GoldActivity
                val item = payload as PayItem
                val result = input as PayResult
                val logTag = "Evrimex_Comic"

                when (result.payStatus) {
                    1000 -> {
                        // The payment dialog reference is nulled after dismissal, as in the VIP
                        // case.
                        activity.paymentDialog?.dismiss()
                        activity.paymentDialog = null
                        Log.i(logTag, "Pay Success")
                        val eventManager = AdvertiseEventManager
                        eventManager.paySuccess(activity, mapOf(
                            "orderId" to item.orderSn,
                            "productName" to item.productId,
                            "price" to item.USPrice,
                            "comicId" to activity.comicId,
                            "currency" to item.currency,
                            "payType" to (activity.cashierDeskItem?.type ?: "")
                        ))
                        val serverOrderId = result.serverOrderId
                        if (serverOrderId != null) {
                            if (!activity.loadingDialog.isShow) {
                                activity.loadingDialog.show()
                            }
                            // Only this screen verifies through its own gold view model instead of
                            // a cashier view model.
                            activity.goldViewModel.verifyOrder(serverOrderId)
                        }
                    }

                    2000 -> {
                        Log.i(logTag, "Pay Fail")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                        showToast(result.details?.msg ?: AppDataStores.getAppString(R.string.toast_pay_fail))
                    }

                    3000 -> {
                        // Cancelling here only closes the loading dialog; no coupon state is
                        // stored or reloaded.
                        Log.i(logTag, "Pay Cancel")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                    }

                    4000 -> {
                        Log.i(logTag, "Pay Pending")
                        if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
                        showToast(AppDataStores.getAppString(R.string.coin_pay_pending))
                    }
                }
                Unit
            }   // end [0]
            // -----------------------------------------------------------
            // [case 4]  PrefetchManager — clears the finished job
            // -----------------------------------------------------------
            4 -> {
                // Payload is the job this callback was attached to; input is its completion cause,
                // which is not used.
                val manager = target as PrefetchManager
                val job = payload as Job
                // The identity check clears the field only if it still holds this job, so a newer
                // job assigned after this one started is left in place.
                val cause = input as Throwable?
                if (manager.job === job) manager.job = null
                Unit
            }

            // -----------------------------------------------------------
            // [case 5]  TaskCenterActivity — check-in dialog binding
            // -----------------------------------------------------------
            5 -> {
                // Input is the freshly inflated dialog binding; payload is the popup that owns it.
                val activity = target as TaskCenterActivity
                val popup = payload as CheckInDialogPopup
                val binding = input as CheckInDialogBinding

                // The title string is formatted with the activity's pending position, read at bind
                // time.
                binding.tvCheckInTitle.text = String.format(
                    AppDataStores.getAppString(R.string.draw_welfare_checkin),
                    activity.pendingPosition
                )

                // Setting the listener replaces any earlier one on the confirm button, so tapping
                // it only dismisses this popup.
                binding.tvCheckInConfirm.setOnClickListener { popup.dismiss() }
                Unit
            }

            // -----------------------------------------------------------
            // [case 6]  PrefsManager — stores the value
            // -----------------------------------------------------------
            6 -> {
                // Payload is the string to store; input is the editable preference set handed to
                // the edit block.
                val manager = target as PrefsManager
                val value = payload as String
                val prefs = input as MutablePreferences
                // The value is written before the manager is notified, so onValueSaved sees the
                // preferences already containing it.
                prefs.set(PrefsManager.valueKey, value)

                manager.onValueSaved(prefs, value)
                // Returns null rather than Unit, the only branch to do so.
                null
            }

            // -----------------------------------------------------------
            // [else]  ComicView — touch events, never consumed
            // -----------------------------------------------------------
            else -> {
                // Target, payload and input are cast to the comic view, its config and the motion
                // event, then passed to the static scroll handler.
                ComicView.scrollOnTouch(target as ComicView, payload as ComicConfig, input as MotionEvent)
                // Returning false reports the touch as not consumed, so other listeners still
                // receive it.
                false
            }

        }   // end when
    }   // end invoke
}   // end class
