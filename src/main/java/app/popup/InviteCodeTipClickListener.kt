package app.popup

import android.content.Intent
import android.view.View

import app.gaid.ActivityStack

/**
 * Debounced click listener for the invite code tip popup.
 * Action 0 closes the popup; any other action finishes all activities and
 * relaunches the app.
 */
class InviteCodeTipClickListener(
    private val owner: InviteCodeTipPopup,
    private val action: Int,
) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Clicks within 500 ms of the last accepted one on this listener are ignored.
        if (now - lastClickTime > 500L) {
            lastClickTime = now
            when (action) {
                0 -> owner.dismiss()
                else -> {
                    // Every tracked activity is finished before the launch activity starts again.
                    ActivityStack.activities.forEach { it.finish() }
                    val context = owner.context
                    val intent =
                        context.packageManager.getLaunchIntentForPackage(context.packageName)
                    // NEW_TASK lets startActivity work from a context that is not an Activity.
                    intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context.startActivity(intent)
                }
            }
        }
    }
}
