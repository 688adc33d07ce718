/*
 * Picks one callback body by kind: the token kinds only log and return Unit, the message kinds
 * read a PushMessage field with null turned into an empty string, and the display kinds always
 * allow showing.
 */
package functions

import android.util.Log
import push.PushMessage

/**
 * The push config's one-argument callbacks; [kind] picks which: 11 and 24 take a new FCM token,
 * 12 gives a message's notification title, 13 and 22 its body, 14 and 23 whether to show it.
 */
class IndexedFunction(val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        11, 24 -> {
            // The token itself is stored by PushConfigStore.saveToken before this runs.
            Log.d("Evrimex_Comic", "push token changed")
            Unit
        }
        // p1 is cast to PushMessage, so any other argument throws ClassCastException.
        12 -> (p1 as PushMessage).title.orEmpty()
        13, 22 -> (p1 as PushMessage).body.orEmpty()
        14, 23 -> true
        else -> throw IllegalArgumentException("IndexedFunction kind $kind")
    }
}
