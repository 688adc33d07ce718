// Stand-in for com.petterp.floatingx.imp.app.FxAppControlImpl (io.github.petterpx:floatingx, not served
// here): keeps one app-wide floating view over the content of the activity in front, following the app
// from activity to activity while it is shown.
package com.petterp.floatingx.imp.app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.helper.FxAppHelper
import com.petterp.floatingx.listener.control.IFxAppControl
import com.petterp.floatingx.view.FxBasicContainerView
import java.lang.ref.WeakReference

internal class FxAppControlImpl(val helper: FxAppHelper) : IFxAppControl, Application.ActivityLifecycleCallbacks {
    private var container: FxBasicContainerView? = null
    private var topActivity: WeakReference<Activity>? = null

    /** Set by show and cleared by hide: whether the view should be over the activity in front. */
    private var enableFx = false

    init {
        helper.context.registerActivityLifecycleCallbacks(this)
    }

    override fun show() {
        enableFx = true
        topActivity?.get()?.let { attach(it) }
    }

    override fun show(activity: Activity) {
        enableFx = true
        topActivity = WeakReference(activity)
        attach(activity)
    }

    override fun hide() {
        enableFx = false
        detach(animated = true)
    }

    override fun cancel() {
        enableFx = false
        container?.preCancelAction()
        detach(animated = true)
        container = null
        helper.context.unregisterActivityLifecycleCallbacks(this)
        FloatingX.uninstall(helper.tag, this)
    }

    override fun isShow(): Boolean = container?.let { it.parent != null && it.visibility == View.VISIBLE } ?: false

    override fun getView(): View? = container

    private fun attach(activity: Activity) {
        if (!helper.isAllowed(activity) || activity.isFinishing) return
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val view = container ?: FxBasicContainerView(helper, helper.context).also { container = it }
        if (view.parent === content) return
        (view.parent as? ViewGroup)?.removeView(view)
        view.visibility = View.VISIBLE
        content.addView(view, view.newLayoutParams())
        if (helper.enableAnimation) helper.animationImpl?.fromAnimator(view)?.start()
    }

    private fun detach(animated: Boolean) {
        val view = container ?: return
        val parent = view.parent as? ViewGroup ?: return
        val exit = if (animated && helper.enableAnimation) helper.animationImpl?.toAnimator(view) else null
        if (exit == null) {
            parent.removeView(view)
            return
        }
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (view.parent === parent) parent.removeView(view)
            }
        })
        exit.start()
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = WeakReference(activity)
        if (!enableFx) return
        // the view moves to the activity now in front, or leaves one it may not show over
        if (helper.isAllowed(activity)) attach(activity) else detach(animated = false)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity?.get() === activity) topActivity = null
        val content = activity.findViewById<View>(android.R.id.content)
        if (container?.parent != null && container?.parent === content) detach(animated = false)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
