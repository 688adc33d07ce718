/*
 * Runs deferred work chosen by kind. Kind 23 calls the notice popup's confirm callback if one is
 * set, and any other kind throws when run, not when built.
 */
package app.dispatch

import app.popup.NoticePopup

/** Work run once a popup has closed; [kind] 23: a notice was confirmed, so its confirm callback runs. */
class SwitchRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> (target as NoticePopup).confirmCallback?.invoke()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
