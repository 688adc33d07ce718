package app.popup

import android.view.View

/**
 * Chooses the unlock path by comparing the offered price with the chapter's price.
 */
class PriceCheckClickListener(private val price: Int, private val owner: UnlockChapterPopup) : View.OnClickListener {
    // time of the last handled click; clicks within 500 ms of it are ignored
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val curTime = System.currentTimeMillis()
        if (curTime - lastClickTime > 500) {
            lastClickTime = curTime
            // No chapter means an Int.MAX_VALUE ceiling, so only a price of Int.MAX_VALUE would
            // take action 0; otherwise action 1 is used.
            val max = owner.chapter?.price ?: Int.MAX_VALUE
            if (price >= max) {
                owner.dismissWith(ActionRunnable(0, owner))
            } else {
                owner.dismissWith(ActionRunnable(1, owner))
            }
        }
    }
}
