package app.home2

import android.app.PendingIntent
import android.content.Context
import push.PushMessage

/**
 * App callbacks merged into one class; [kind] picks which. 12 is the push module's default tap
 * action: the app's own launch intent.
 */
class HomeDispatcher(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        12 -> {
            val context = p1 as Context
            p2 as PushMessage
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            }
        }
        else -> throw IllegalArgumentException("HomeDispatcher kind $kind")
    }
}
