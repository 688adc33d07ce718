/*
 * Handles the unlock-chapter popup's go-VIP and close buttons, with throttling kept separately by
 * each listener instance.
 */
package app.popup

import android.view.View

// type 0: 前往会员页；其他：关闭弹窗。500ms 内的重复点击会被忽略
internal class PopupClickListener(private val type: Int, private val owner: UnlockChapterPopup) : View.OnClickListener {
    private var lastClickTime = 0L
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500) {
                    lastClickTime = now
                    // Passes ActionRunnable(2, owner) to dismissWith, while the close branch below
                    // calls plain dismiss with no follow-up action.
                    owner.dismissWith(ActionRunnable(2, owner))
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
