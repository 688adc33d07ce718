package app.popup

import android.view.View

/**
 * Debounced click listener for the first gold recharge popup.
 * Action 0 closes the popup; any other action pays.
 */
class FirstGoldRechargeClickListener(
    private val owner: ConfirmDialog,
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
                    // Set before dismissing, so onDismiss does not record a close click.
                    owner.payClicked = true
                    owner.dismissWith { owner.pageCallback?.onDismiss() }
                }
            }
        }
    }
}
