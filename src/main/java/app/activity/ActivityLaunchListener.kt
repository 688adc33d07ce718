/*
 * Performs one-time setup for an activity when its context becomes available, and the kind given
 * at construction picks the branch. Kind 0 fills the main activity's coupon float views and
 * dialogs from its generated component, and builds a reusable gold-tip popup. Kind 1 only marks
 * the launcher activity as injected. Any other kind installs the appcompat view factory, then
 * hands the restored appcompat state to the delegate's onCreate.
 */
package app.activity

import app.floating.CouponFloatView
import app.floating.CouponSecondFloatView
import androidx.activity.contextaware.OnContextAvailableListener
import app.startup.DialogFactory
import app.startup.couponFloatViewProvider
import app.startup.couponSecondFloatViewProvider
import android.content.Context
import app.helper.ActivityHelper
import app.activity.ActivityMarker
import app.popup.GoldTipPopup
import com.lxj.xpopup.core.PopupInfo
import app.task.BaseActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity

// kind 0 injects MainActivity, 1 injects LauncherActivity, any other kind sets up the activity delegate
class ActivityLaunchListener(@JvmField val host: BaseActivity, @JvmField val kind: Int) : OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        when (kind) {
            0 -> {
                val app = host as MainActivity
                // The injected flag is set before any field is filled, so a second callback on the
                // same activity leaves the existing instances untouched.
                if (!app.injected) {
                    app.injected = true
                    // The generated component must be a DialogFactory or this cast throws
                    // ClassCastException. Its host supplies both float view providers, and its
                    // activity owns the popup.
                    val localObject = app.generatedComponent() as DialogFactory
                    app.couponFloatView = localObject.host.couponFloatViewProvider.get() as CouponFloatView
                    app.couponDialog = localObject.createDialog()
                    app.couponSecondDialog = localObject.createCustomDialog()
                    app.couponSecondFloatView = localObject.host.couponSecondFloatViewProvider.get() as CouponSecondFloatView
                    val baseActivity = localObject.activity
                    val config = PopupInfo()
                    config.isDismissOnBackPressed = true
                    config.isDismissOnTouchOutside = true
                    config.autoDismiss = true
                    config.shadowBgColor = 0
                    config.popupAnimation = null
                    config.hasShadowBg = true
                    config.isRequestFocus = true
                    config.offsetX = 0
                    config.offsetY = 0
                    config.enableDrag = true
                    // The popup is kept after dismissal so the same instance in nextDayGoldTipDialog can
                    // be shown again.
                    config.isDestroyOnDismiss = false
                    val obj = GoldTipPopup(baseActivity)
                    obj.popupInfo = config
                    app.nextDayGoldTipDialog = obj
                    // The ActivityHelper instance is not stored, so any effect it has comes from
                    // its constructor.
                    ActivityHelper(baseActivity)
                }
            }
            1 -> {
                val launcherActivity = host as LauncherActivity
                if (!launcherActivity.injected) {
                    launcherActivity.injected = true
                    // The cast is the component's only use here. It throws if the component is not
                    // an ActivityMarker.
                    launcherActivity.generatedComponent() as ActivityMarker
                }
            }
            else -> {
                val baseActivity = host
                val delegate = baseActivity.getDelegate()
                // The view factory has to be installed before onCreate and before any layout is
                // inflated, or appcompat cannot substitute its own widgets.
                delegate.installViewFactory()
                // The saved-state registry hands this bundle out once and returns null on a fresh
                // start, so onCreate may receive null.
                val restored = baseActivity.savedStateRegistry.consumeRestoredStateForKey("androidx:appcompat")
                delegate.onCreate(restored)
            }
        }
    }
}
