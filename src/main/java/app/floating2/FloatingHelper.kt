/*
 * Manages one floating container view over the current activity. The constructor and isCancelable
 * register activity lifecycle callbacks, and isCancelable also creates and attaches the view on
 * first use. show and hide attach or detach the view, and reset tears everything down. The view
 * and the weak container reference are shared state: hide keeps the view so show can reattach it,
 * while reset drops both and unregisters the callbacks so that a later isCancelable starts over.
 */
package app.floating2

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.dialog.Popup
import app.floating.config.FxScopeConfig
import com.petterp.floatingx.util._FxScreenExt
import display.FontLoadCallback
import floatingview.FloatingContainerView
import floatingview.FloatingViewState
import helpers.FxChecks
import viewsupport.ViewCompatHelper2
import java.lang.ref.WeakReference

class FloatingHelper(
    val helper: FxScopeConfig,
    val control: FloatingControl,
) : Popup {
    var view: FloatingContainerView? = null
    /**
     * Held weakly so this helper does not keep an activity root view alive; getContainer returns
     * null once the reference is cleared or collected.
     */
    var containerRef: WeakReference<ViewGroup?>? = null
    val insetsListener: InsetsListener = InsetsListener(this, 0)
    var lifecycleCallback: LifecycleCallbacks? = null

    /**
     * At construction, callbacks are registered only when enableFx is set.
     */
    init {
        if (helper.enableFx && lifecycleCallback == null) {
            val cb = LifecycleCallbacks(helper, control)
            lifecycleCallback = cb
            helper.appContext.registerActivityLifecycleCallbacks(cb)
        }
    }

    override fun getPresenter(): FloatingViewState? = view

    fun getContainer(): ViewGroup? = containerRef?.`get`()

    override fun isVisible(): Boolean = FxChecks.isShown(this)

    /**
     * Returns true when there is no current activity and false when shouldShowOn rejects the
     * activity. Otherwise it returns true, after first creating and attaching the view if none
     * exists yet.
     */
    override fun isCancelable(): Boolean {
        val config = helper
        // Re-registers the callbacks after reset has cleared lifecycleCallback; the null check
        // stops a second registration while callbacks are still held.
        if (config.enableFx && lifecycleCallback == null) {
            val cb = LifecycleCallbacks(config, control)
            lifecycleCallback = cb
            config.appContext.registerActivityLifecycleCallbacks(cb)
        }
        val activity = FontLoadCallback.currentActivity()
        if (activity == null) return true

        if (!config.shouldShowOn(activity)) {
            config.fxLog.warn("fx not show,This ${activity::class.java.getSimpleName()} is not in the list of allowed inserts!")
            return false
        }

        if (view == null) {
            val newView = FloatingContainerView(config, config.appContext)
            view = newView
            newView.initView()
            if (config.persistent) {
                // For persistent windows, lastY receives the status bar height; it stays 0 in
                // multi-window mode or when the resource lookup throws.
                var statusBarHeight = 0
                try {
                    if (!activity.isInMultiWindowMode) {
                        val resources: Resources = activity.getResources()
                        var resIntId = resources.getIdentifier("status_bar_height", "dimen", "android")
                        statusBarHeight = activity.getResources().getDimensionPixelSize(resIntId)
                    }
                } catch (e: Exception) {}
                config.lastY = statusBarHeight
                config.fxLog.debug("system-> statusBarHeight-${config.lastY}")
                config.lastX = _FxScreenExt.a(activity)
                config.fxLog.debug("system-> navigationBar-${config.lastX}")

                val v32 = view
                // Insets are requested only for persistent windows, so insetsListener is invoked
                // with the window insets.
                if (v32 != null) {
                    ViewCompatHelper2.setInsetsListener(v32, insetsListener)
                    v32.requestApplyInsets()
                }
            }

            val v32 = view
            if (v32 != null) {
                val container = FontLoadCallback.rootContainer(activity)
                // Attaches only when the activity has a root container that differs from the
                // remembered one. If the view is already in a window, it is detached from the old
                // container first.
                if (container != null && getContainer() != container) {
                    if (v32.isAttachedToWindow) {
                        val oldContainer = getContainer()
                        if (oldContainer != null) {
                            FontLoadCallback.detach(v32, oldContainer)
                        }
                    }
                    containerRef = WeakReference(container)
                    FontLoadCallback.attach(container, v32, null)
                }
            }
        }
        return true
    }

    /**
     * The view object is kept so that show can reattach it later; only the container link is
     * dropped.
     */
    override fun hide() {
        val controller = view
        controller?.visibility = View.GONE
        val container = getContainer()
        if (container != null) {
            FontLoadCallback.detach(view, container)
        }
        containerRef?.clear()
        containerRef = null
    }

    /**
     * Afterwards lifecycleCallback and view are null, so the next isCancelable registers callbacks
     * again and builds a fresh view.
     */
    override fun reset() {
        hide()
        view?.let {
            ViewCompatHelper2.setInsetsListener(it, null)
        }
        view = null
        containerRef?.clear()
        containerRef = null
        helper.appContext.unregisterActivityLifecycleCallbacks(lifecycleCallback)
        lifecycleCallback = null
    }

    /**
     * Does nothing when there is no view. An attached view is only made visible again, while a
     * detached one is reattached to the current activity's root container.
     */
    override fun show() {
        val controller = view
        if (controller != null && !controller.isAttachedToWindow) {
            controller.visibility = View.VISIBLE
            val container = getContainer()

            val activity = FontLoadCallback.currentActivity()
            // The remembered container is reused only while it is still the current activity's
            // root. For example, after switching to another activity, the old root no longer
            // matches and the new root replaces it, or null does if no activity is current.
            val isSameContainer = container != null && container == (if (activity != null) FontLoadCallback.rootContainer(activity) else null)

            if (!isSameContainer) {
                val currentActivity = FontLoadCallback.currentActivity()
                val newContainer = if (currentActivity != null) FontLoadCallback.rootContainer(currentActivity) else null
                containerRef = WeakReference(newContainer)
                helper.fxLog
            }

            val finalContainer = getContainer()
            // With no current activity, the view stays detached even though its visibility is now
            // VISIBLE.
            if (finalContainer != null) {
                FontLoadCallback.attach(finalContainer, controller, null)
            }
        } else controller?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }
}
