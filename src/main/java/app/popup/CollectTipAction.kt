/*
 * Picks one of the collect tip's two callbacks by an action code fixed at construction and runs
 * it; a null callback is skipped.
 */
package app.popup

/**
 * What runs once the collect tip has closed: action 0 its confirm callback, any other its cancel
 * callback.
 */
class CollectTipAction(private val popup: CollectTipPopup, private val action: Int) : Runnable {
    override fun run() {
        if (action == 0) popup.confirmCallback?.invoke() else popup.cancelCallback?.invoke()
    }
}
