/*
 * Runs a notice popup's buttons. Confirm calls its callback first; then every button closes the
 * popup.
 */
package app.popup

import android.view.View

/**
 * The buttons of a [NoticePopup]: [kind] 0 is confirm, which runs the confirm callback, 1 is cancel;
 * either closes the popup, and the closing runs the dismiss callback.
 */
class NoticeClickListener(private val popup: NoticePopup, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Cancel goes straight to the dismissal.
        if (kind == 0) popup.confirmCallback?.invoke()
        popup.dismiss()
    }
}
