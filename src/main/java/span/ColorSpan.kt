/*
 * Sets a foreground colour from either a colour string or a packed colour int.
 */
package span

import android.graphics.Color
import android.text.style.ForegroundColorSpan

class ColorSpan : ForegroundColorSpan {
    /**
     * `Color.parseColor` accepts forms such as "#RRGGBB" and throws on strings it cannot parse.
     */
    constructor(color: String) : super(Color.parseColor(color))
    constructor(color: Int) : super(color)
}
