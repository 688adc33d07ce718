/*
 * Routes a cashier desk button click either to paying with the checked item or to closing the
 * popup, with throttling kept separately by each listener instance.
 */
package app.popup

import android.view.View

// type 0: 支付选中项；其他：关闭弹窗。500ms 内的重复点击会被忽略
internal class CashierClickListener(private val owner: CashierDeskPopup, private val type: Int) : View.OnClickListener {
    /**
     * Both branches share this timestamp. Because it starts at 0, the first click always passes,
     * since the current time minus 0 is far above 500.
     */
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    owner.payFirstItem()
                }
            }

            else -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    owner.dismiss()
                }
            }
        }
    }
}
