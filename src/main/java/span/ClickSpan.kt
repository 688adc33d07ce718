/*
 * Runs an optional listener on a click and paints the span in a colour parsed from a string.
 */
package span

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickSpan(color: String, @JvmField val clickListener: ((View) -> Any?)?) : ClickableSpan() {

    @JvmField
    val color: Int? = Color.parseColor(color)

    override fun onClick(widget: View) {
        clickListener?.invoke(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // `super` is not called, so the default link colour and underline are not applied.
        color?.let { ds.color = it }
    }
}
