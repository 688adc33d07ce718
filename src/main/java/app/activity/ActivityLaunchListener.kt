package app.activity

import app.billing.BillingHelper
import app.billing.BillingManager
import app.contextaware.ContextReadyListener
import app.startup.DialogFactory
import app.events.EventPipeline
import app.helper.ActivityHelper
import app.activity.ActivityMarker
import app.popup.GoldTipPopup
import app.popupconfig.DialogConfig
import app.task.BaseActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity

// kind 0 injects MainActivity, 1 injects LauncherActivity, any other kind sets up the activity delegate
class ActivityLaunchListener(@JvmField val host: BaseActivity, @JvmField val kind: Int) : ContextReadyListener {

    override fun onContextReady(pipeline: EventPipeline) {
        when (kind) {
            0 -> {
                val app = host as MainActivity
                // The injected flag makes injection run once even if the context becomes ready
                // again.
                if (!app.injected) {
                    app.injected = true
                    val localObject = app.generatedComponent() as DialogFactory
                    app.billingHelper = localObject.appComponent.billingHelperProvider.get() as BillingHelper
                    app.primaryHelper = localObject.primaryHelper()
                    app.secondaryHelper = localObject.secondaryHelper()
                    app.billingManager = localObject.appComponent.billingManagerProvider.get() as BillingManager
                    val baseActivity = localObject.activity
                    val config = DialogConfig()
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
                    // The popup is kept after dismissal so the same instance in goldTipPopup can
                    // be shown again.
                    config.isDestroyOnDismiss = false
                    val obj = GoldTipPopup(baseActivity)
                    obj.popupInfo = config
                    app.goldTipPopup = obj
                    // Constructed only for its side effects; the instance is not kept.
                    ActivityHelper(baseActivity)
                }
            }
            1 -> {
                val launcherActivity = host as LauncherActivity
                if (!launcherActivity.injected) {
                    launcherActivity.injected = true
                    // The cast only checks the generated component type; nothing is assigned from
                    // it.
                    launcherActivity.generatedComponent() as ActivityMarker
                }
            }
            else -> {
                val baseActivity = host
                val delegate = baseActivity.getDelegate()
                // The view factory must be installed before onCreate, and restored appcompat state
                // is consumed before the delegate is created.
                delegate.installViewFactory()
                baseActivity.savedStateController.registry.consumeRestoredState("androidx:appcompat")
                delegate.onCreate()
            }
        }
    }
}
