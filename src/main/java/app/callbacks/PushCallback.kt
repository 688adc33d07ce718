/*
 * One class serves four push callbacks, and each instance picks its behaviour from kind on every
 * call.
 */
package app.callbacks

import push.PushMessage

/**
 * The push module's default one-argument callbacks; [kind] picks which: 15 takes a new FCM token
 * (nothing more to do), 16 gives a message's title, 17 its body, 18 whether to show it (always).
 */
class PushCallback(val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        15 -> Unit
        // orEmpty turns a missing title or body into an empty string, so the caller always gets a
        // String; an unknown kind throws.
        16 -> (p1 as PushMessage).title.orEmpty()
        17 -> (p1 as PushMessage).body.orEmpty()
        18 -> true
        else -> throw IllegalArgumentException("PushCallback kind $kind")
    }
}
