/*
 * Bundles unrelated callbacks behind one (Any?, Any?) function type, and kind picks the branch.
 * Each branch casts p1 and p2 to the types it expects, so a wrong argument type throws
 * ClassCastException. An unknown kind throws IllegalArgumentException.
 */
package app.home2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.gaid.ActivityStack
import base.ui.BaseEvent
import org.greenrobot.eventbus.EventBus
import registry.LauncherRegistry
import push.PushMessage

/**
 * App callbacks merged into one class; [kind] picks which. 12 is the push module's default tap
 * action: the app's own launch intent. 17 is ActivityStack.emptyCheck: a screen that the system
 * restores (saved state) while no screen of the app is tracked, i.e. after the process was killed,
 * restarts the app from its launcher instead of setting itself up; true means "stop setup". 18 is
 * the online-time ticker of app.gaid.TimeTaskUtil.
 */
class HomeDispatcher(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // The message is cast only to check its type. Every message gets the same launch intent,
        // which is null when the package has no launcher activity.
        12 -> {
            val context = p1 as Context
            p2 as PushMessage
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        }
        17 -> {
            val activity = p1 as Activity
            val launcher = LauncherRegistry.launcherActivityClass
            // All four must hold: saved state is present (a restore, not a fresh start), no screen
            // is tracked, a launcher class is registered, and this screen is not the launcher. The
            // last test keeps the launcher from restarting itself.
            if (p2 as Bundle? != null && ActivityStack.activities.isEmpty() && launcher != null &&
                activity.javaClass != launcher
            ) {
                // NEW_TASK together with CLEAR_TASK drops the restored task, so the launcher
                // starts in a fresh one.
                activity.startActivity(
                    Intent(activity, launcher).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                // Finishes the restored screen so it does not stay behind the new launcher.
                activity.finish()
                true
            } else {
                false
            }
        }
        // Posts event 1062 carrying the tick count. p2 must be a Long or the cast throws.
        18 -> {
            // The online-time ticker (every 5 s; p1 the ticker, p2 its count): the task centre
            // redraws its timed rows, which show the minutes so far and complete a task that is due.
            EventBus.getDefault().post(BaseEvent(1062, p2 as Long))
        }
        else -> throw IllegalArgumentException("HomeDispatcher kind $kind")
    }
}
