/*
 * Chooses between the prompt popup's go-VIP and retry listeners by a kind fixed at construction,
 * and runs the chosen listener when posted after dismissal.
 */
package app.popup

/**
 * What a [VipPromptPopup] button does once the popup has dismissed: kind 0 runs the go-VIP listener,
 * any other kind the retry listener; a listener that is not set is skipped.
 */
class VipPromptRunnable(private val owner: VipPromptPopup, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            owner.onGoVipListener?.invoke()
        } else {
            owner.onRetryListener?.invoke()
        }
    }
}
