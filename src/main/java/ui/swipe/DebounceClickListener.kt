/*
 * Passes a click on to block only when more than intervalMillis has passed since the last click it
 * passed on.
 */
package ui.swipe

import android.view.View
import app.ui.click.ClickBlock

class DebounceClickListener(
    val intervalMillis: Long,
    val block: ClickBlock
) : View.OnClickListener {
    var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > intervalMillis) {
            lastClickTime = currentTime
            block.invoke(v)
        }
    }
}
