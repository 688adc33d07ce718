/*
 * Keeps at most one floating controller per tag in a shared map. The install method cancels or
 * dismisses any controller already under the helper's tag. It then builds a system-level or in-app
 * controller depending on the scope's permission, sets up its platform and animation providers,
 * attaches it and stores it. The getByTag method returns the stored controller later and fails if
 * the tag was never installed. Inside install, platformProvider is assigned before
 * requirePlatformProvider is called for attach.
 */
package app.floating

import android.widget.FrameLayout
import app.config.FloatingHelper
import app.control.FloatingControl
import app.controlbase.BaseFloatingControl
import app.controlbase.ControlAction
import app.dialog.CouponDialogHolder
import app.inapp.AppFloatingControl
import app.overlay.SystemFloatingControl
import com.petterp.floatingx.view.FxBasicContainerView
import java.util.HashMap

/**
 * Registry of floating window controllers, keyed by the helper's tag.
 */
object FloatingRegistry {
    @JvmField
    val instances: HashMap<String?, Any?> = HashMap<String?, Any?>(3)

    @JvmStatic
    fun getByTag(tag: String): FloatingControl {
        val instance = instances.get(tag) as FloatingControl?
        checkNotNull(instance) { "fxs[" + tag + "]==null!,Please check if FloatingX.install() or AppHelper.setTag() is called." }
        return instance
    }

    @JvmStatic
    fun install(helper: FloatingHelper): FloatingControl {
        val js: String = helper.tag
        val map = instances
        val fxlifecycle_ref = map[js] as FloatingControl?
        if (fxlifecycle_ref != null) {
            // An existing controller for this tag is cancelled before it is replaced.
            val fxLifecycleImpl = fxlifecycle_ref as BaseFloatingControl
            val platform = fxLifecycleImpl.requirePlatformProvider()
            val containerView: FrameLayout? = platform.viewHolder()?.getContainerView()
            val fxBasicContainerView =
                if (containerView is FxBasicContainerView) containerView else null
            fxBasicContainerView?.preCancelAction()
            // A controller that is showing gets the cancel animation when animation is enabled and
            // an implementation is set. In every other case it is dismissed at once.
            if (containerView != null && fxLifecycleImpl.requirePlatformProvider().isShowing()) {
                val animationProvider = fxLifecycleImpl._animationProvider
                val helperConfig = animationProvider.helper as FloatingHelper
                if (helperConfig.enableAnimation && helperConfig.animationImpl != null) {
                    fxLifecycleImpl._animationProvider.runCancelAnimation(containerView,
                        ControlAction(fxLifecycleImpl, 0)
                    )
                } else {
                    fxLifecycleImpl.dismiss()
                }
            } else {
                fxLifecycleImpl.dismiss()
            }
        }

        val permissionImpl: BaseFloatingControl
        val fxController: FloatingControl
        // A scope with permission gets a SystemFloatingControl, and any other scope gets an
        // AppFloatingControl. Both are used through the same base type below.
        if (helper.scopeType.hasPermission) {
            val systemControl = SystemFloatingControl(helper)
            permissionImpl = systemControl
            fxController = systemControl
        } else {
            val appControl = AppFloatingControl(helper)
            permissionImpl = appControl
            fxController = appControl
        }

        val floatingHelper = permissionImpl.helper
        val fxView = permissionImpl.createPlatformProvider(floatingHelper)
        permissionImpl.platformProvider = fxView
        // A new CouponDialogHolder that shares the helper becomes the animation provider. A later
        // install for this tag reads enableAnimation through it.
        val fxLifecycleImpl: CouponDialogHolder = CouponDialogHolder()
        fxLifecycleImpl.helper = floatingHelper
        permissionImpl._animationProvider = fxLifecycleImpl
        permissionImpl.attach(floatingHelper, permissionImpl.requirePlatformProvider())
        // This overwrites the previous controller for the tag, which was cancelled or dismissed
        // above.
        map.put(js, permissionImpl)

        return fxController
    }
}
