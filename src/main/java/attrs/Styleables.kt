package attrs

import com.dratedor.oversea.comic.R

/**
 * The app's styleable attribute arrays, under the names the custom views read them by. The
 * attributes are declared in res/values/binding_ui.xml in the index order the views use.
 */
object Styleables {
    /** RoundImageView: 0 border colour, 1 border width, 2 and 3 bottom-left and bottom-right
     * radius, 4 corner radius, 5 circle, 6 and 7 top-left and top-right radius. */
    val roundImageView: IntArray
        get() = R.styleable.RoundImageView

    /** RotationTagTextView: 0 band colour, 1 band-to-text ratio, 2 text, 3 text colour, 4 text
     * size. */
    val rotationTagTextView: IntArray
        get() = R.styleable.RotationTagTextView
}
