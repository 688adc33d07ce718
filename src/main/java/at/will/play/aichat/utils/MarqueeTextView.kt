/*
 * Sets up a single-line marquee in init and starts it only when startScroll selects the view. A
 * repeat limit of -1 makes the scrolling repeat indefinitely.
 */
package at.will.play.aichat.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * One-line text view whose text, when too long, scrolls sideways without end once startScroll is
 * called, whether or not the view has focus.
 */
class MarqueeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // The marquee works only on a single line; on several lines the text would wrap instead of
        // scrolling.
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
    }

    /** A text view runs its marquee only while focused or selected; selecting it needs no focus. */
    fun startScroll() {
        isSelected = true
    }
}
