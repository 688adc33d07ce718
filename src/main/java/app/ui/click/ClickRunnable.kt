/*
 * Runs a deferred action chosen by the integer action code, casting target to the type that code
 * expects. Each instance runs exactly one branch. The creator must pair code and target type
 * correctly, or the cast throws ClassCastException, or the !! throws on a null target. The
 * branches finish a loading transition, fail a pending task with a timeout, report a disconnect,
 * or click a text field's end icon. The rest handle popup clicks: they log a page event, then
 * invoke a callback, finish an activity or open VipActivity.
 */
package app.ui.click

import helpers.StringUtils
import android.content.Intent
import android.util.Log
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.textfield.TextInputLayout
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.ui.vip.VipActivity
import app.util.ViewUtils
import app.service.ErrorListener
import app.popup.ComicReleasePopup
import app.popup.ConfirmDialog
import app.popup.ExitRetentionPopup
import app.popup.FirstCouponPopup
import app.popup.SecondCouponPopup
import app.popup.SubscribeExpiredPopup
import app.popup.SubscribePopup
import app.popup.UpgradeSvipPopup
import app.popup.VipPopup
import app.transition.FlagParams
import app.transition.FractionParams
import app.transition.ViewTransition
import java.io.IOException

// Runs one of several posted UI actions, selected by [action], on [target].
class ClickRunnable(
        val action: Int,
        val target: Any
) : Runnable {
    override fun run() {
        // Codes 0 through 11 have their own branches; every other value, negative ones included,
        // falls to else.
        when (action) {
            0 -> {
                val view = target as LoadingDialog?
                if (!view!!.noAnimation) {
                    // The transition is started before the visibility changes below so that it
                    // captures them; it combines a ViewTransition using fraction 0.3 with its flag
                    // disabled and ChangeBounds, lasting animationDuration.
                    val transitionSet = TransitionSet()
                    transitionSet.duration = view!!.animationDuration
                    val fractionParams = FractionParams()
                    fractionParams.fraction = 0.3f
                    val flagParams = FlagParams()
                    flagParams.enabled = false
                    transitionSet.addTransition(ViewTransition(fractionParams, flagParams))
                    transitionSet.addTransition(ChangeBounds())
                    TransitionManager.beginDelayedTransition(view!!.transitionRoot, transitionSet)
                }
                // The progress view is always hidden; state 1 shows the empty view in place of the
                // content, and any other state shows the content.
                ViewUtils.setVisible(view!!.progressView, false)
                if (view!!.state == 1) {
                    ViewUtils.setVisible(view!!.contentView, false)
                    ViewUtils.setVisible(view!!.emptyView, true)
                } else {
                    ViewUtils.setVisible(view!!.contentView, true)
                    ViewUtils.setVisible(view!!.emptyView, false)
                }
            }
            1 -> {
                val taskCompletionSource = target as TaskCompletionSource<*>?
                val exception = IOException("TIMEOUT")
                // trySetException succeeds only if the task had not completed yet, so the warning
                // is logged only when no result arrived first; an already completed task is left
                // unchanged.
                if (taskCompletionSource!!.trySetException(exception)) {
                    Log.w("Rpc", "No response")
                }
            }
            2 -> {
                (target as ErrorListener?)!!.onError("Service disconnected")
            }
            // The !! throws if the layout has no end icon view; jumpDrawablesToCurrentState skips
            // the press animation so the icon shows its final state at once.
            3 -> {
                (target as TextInputLayout).findViewById<android.view.View>(com.google.android.material.R.id.text_input_end_icon)!!.let {
                    it.performClick()
                    it.jumpDrawablesToCurrentState()
                }
            }
            4 -> {
                // Logs the click first, then runs the dismiss callback if one is set.
                val popup = target as FirstCouponPopup?
                val context = popup!!.context
                AdvertiseEventManager.pageClick(
                    context,
                    StringUtils.pageEvent(context, "getContext(...)", "firstCouponPageClick", "getClick")
                )
                popup!!.dismissCallback?.invoke()
            }
            5 -> {
                // The callback runs before the click is logged, the reverse of the order in the
                // first-coupon branch.
                val popup = target as SecondCouponPopup?
                popup!!.advertise?.invoke()
                val context = popup!!.context
                AdvertiseEventManager.pageClick(
                    context,
                    StringUtils.pageEvent(context, "getContext(...)", "secondCouponPageClick", "getClick")
                )
            }
            6 -> {
                // Finishes the host activity, not just the popup.
                val popup = target as ExitRetentionPopup?
                popup!!.activity.finish()
            }
            7 -> {
                // Cast here is non-nullable, so a null target throws at the cast itself.
                val popup = target as ConfirmDialog
                val context = popup.context
                AdvertiseEventManager.pageClick(
                    context,
                    StringUtils.pageEvent(context, "getContext(...)", "specialKoinWindowClick", "payClick")
                )
                // The confirm popup's pay action (the first-recharge twin's callback is not built).
                popup.onConfirm()
            }
            // Does nothing when no restore callback is set.
            8 -> {
                (target as VipPopup).onRestoreCallback?.invoke()
            }
            9 -> {
                // Only logs the click; no other action follows.
                val popup = target as ComicReleasePopup?
                val context = popup!!.context
                AdvertiseEventManager.pageClick(
                    context,
                    StringUtils.pageEvent(context, "getContext(...)", "relievePageClick", "more")
                )
            }
            10 -> {
                // Opens VipActivity tagged upSvipPage without logging a click event.
                val popup = target as UpgradeSvipPopup?
                val startContext = popup!!.context
                val intentContext = popup!!.context
                val intent = Intent(intentContext, VipActivity::class.java)
                intent.putExtra("from", "upSvipPage")
                startContext.startActivity(intent)
            }
            11 -> {
                val popup = target as SubscribePopup?
                val context = popup!!.context
                // The extra true argument to pageClick is passed only in this branch.
                AdvertiseEventManager.pageClick(
                    context,
                    StringUtils.pageEvent(context, "getContext(...)", "subPopPageClick", "affirm"),
                    true
                )
                val startContext = popup!!.context
                val intentContext = popup!!.context
                val intent = Intent(intentContext, VipActivity::class.java)
                // Source tag differs from the else branch, which opens the same activity with
                // subExpirePage.
                intent.putExtra("from", "SubscribeExpiredDialog")
                startContext.startActivity(intent)
            }
            else -> {
                // Reached for any unlisted code, so target is treated as a SubscribeExpiredPopup
                // whatever its real type.
                val popup = target as SubscribeExpiredPopup?
                val context = popup!!.context
                AdvertiseEventManager.pageClick(
                    context,
                    StringUtils.pageEvent(context, "getContext(...)", "subExpirePageClick", "affirm")
                )
                val startContext = popup!!.context
                val intentContext = popup!!.context
                val intent = Intent(intentContext, VipActivity::class.java)
                intent.putExtra("from", "subExpirePage")
                startContext.startActivity(intent)
            }
        }
    }
}
