/*
 * Maps each regex match to a span. Only kind 12 is defined; any other kind throws
 * IllegalArgumentException at the first match.
 */
package textstyle

import android.graphics.Color
import android.text.style.ForegroundColorSpan

/**
 * The span a matched text part gets (for replaceSpan); kind 12 is the price in the gold chapter
 * dialog, in the accent colour.
 */
class HighlightStyle(private val kind: Int) : (MatchResult) -> Any? {
    override fun invoke(match: MatchResult): Any? = when (kind) {
        // A new span per match, because setting one span object again in a Spannable moves it,
        // leaving only the last match coloured.
        12 -> ForegroundColorSpan(Color.parseColor("#FF5A3C"))
        else -> throw IllegalArgumentException("HighlightStyle kind $kind")
    }
}
