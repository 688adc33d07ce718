/*
 * Works as several callbacks chosen by kind. The two-argument call turns a push message into the
 * launcher intent. The three-argument call copies a text tag into the state view's first TextView.
 * Each call casts its arguments to the types its kind expects, so wrong argument types throw
 * ClassCastException, and a kind a call does not handle throws IllegalArgumentException.
 */
package L8

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import push.PushMessage
import registry.LauncherRegistry

/**
 * App callbacks merged into one class; [kind] picks which. 11 and 24 build the intent a tapped
 * push notification opens (the launcher, with the message's data as extras; the push service wraps
 * it in a PendingIntent of its own); 22 and 23 are the StateLayout callbacks run when an empty (22)
 * or error (23) view shows, which put the tag, when it is text, into the state view's first TextView.
 */
class HomeCallback(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        11, 24 -> {
            val context = p1 as Context
            val message = p2 as PushMessage
            // NEW_TASK lets a non-activity context start the launcher. CLEAR_TOP removes any
            // activities above a running launcher instead of stacking a second one.
            val intent = Intent(context, LauncherRegistry.launcherActivityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            message.link?.let { intent.putExtra("link", it) }
            // Data entries are copied after the link, so a data key named link overwrites the
            // message's link.
            message.data.forEach { (key, value) -> intent.putExtra(key, value) }
            intent
        }
        else -> throw IllegalArgumentException("HomeCallback kind $kind")
    }

    /** The StateLayout callbacks: [p1] the layout, [p2] the state view, [p3] the tag given to show*. */
    operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            22, 23 -> {
                // A tag that is null or not text leaves the state view untouched.
                val text = p3 as? CharSequence ?: return
                firstText(p2 as View)?.text = text
            }
            else -> throw IllegalArgumentException("HomeCallback kind $kind")
        }
    }

    /**
     * Searches depth-first in child order, so a TextView nested in an earlier child wins over a
     * TextView that is a later direct child.
     */
    private fun firstText(view: View): TextView? {
        if (view is TextView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                firstText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
