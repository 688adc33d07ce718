/*
 * Hands the round widgets the attribute arrays they resolve their styled attributes against.
 * Indexes into a TypedArray obtained with one of these arrays follow that array's order.
 */
package styleable

import com.dratedor.oversea.comic.R

/**
 * The styleable arrays of the welbeno round widgets (com.welbeno.common.widget). RoundLayout and
 * RoundTextView read res/values/attrs_round_view.xml's RoundView: 0 border colour, 1 border width,
 * 2 circle, 3 radius, 4 and 5 bottom-left and bottom-right, 6 and 7 top-left and top-right radius.
 * RoundImageView's array is the app's RoundImageView (riv_*, 0-7) followed by the same eight (8-15).
 */
object RoundViewStyleable {
    @JvmField
    val RoundLayout: IntArray = R.styleable.RoundView

    @JvmField
    val RoundTextView: IntArray = R.styleable.RoundView

    /**
     * IntArray plus concatenates, so RoundView's index i sits at i + 8 here: its radius, 3, is
     * read at 11.
     */
    @JvmField
    val RoundImageView: IntArray = R.styleable.RoundImageView + R.styleable.RoundView
}
