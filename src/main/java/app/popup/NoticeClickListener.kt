package app.popup

import android.view.View

/**
 * The buttons of a [NoticePopup]: [kind] 0 is confirm, which runs the confirm callback, 1 is cancel,
 * which runs the dismiss callback; either closes the popup.
 */
class NoticeClickListener(private val popup: NoticePopup, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> popup.confirmCallback?.invoke()
            else -> popup.dismissCallback?.invoke()
        }
        popup.dismiss()
    }
}
