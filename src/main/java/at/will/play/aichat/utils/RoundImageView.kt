/*
 * Reads one radius from the layout attributes in init and clips the drawn image to a rounded
 * rectangle through the view's outline.
 */
package at.will.play.aichat.utils

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose corners are rounded by android:radius from its layout (square when unset); the
 * rounding clips the image through the view's outline.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.radius))
        // The radius is read once, in pixels, and captured by the outline provider, so it stays
        // fixed for the life of the view.
        val radius = a.getDimension(0, 0f)
        a.recycle()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline spans the view's current width and height, so the rounding follows
                // the view when it is resized.
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // Without clipToOutline the outline would only shape the shadow, not the image drawn
        // inside it.
        clipToOutline = true
    }
}
