/*
 * Draws a drawable resource inline in text. It sizes the drawable with padding and margin, and
 * places it in one of three alignment modes, shifted by an offset rect. `getDrawable` computes and
 * caches the bounds, and `getSize` and `draw` both read those bounds to report line metrics and
 * position the image. `paddingRect`, `margin`, `offset` and `alignment` must be assigned before
 * the span is measured or drawn.
 */
package span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

class AlignedImageSpan(
    context: Context,
    resourceId: Int
) : ImageSpan(context, resourceId) {

    /**
     * Weakly held, so the sized drawable can be collected and is then rebuilt on the next
     * `getDrawable` call.
     */
    @JvmField
    var drawableCache: WeakReference<Drawable>? = null
    /**
     * Overwritten with the drawable's own padding on each rebuild in `getDrawable`.
     */
    lateinit var paddingRect: Rect
    lateinit var margin: Rect
    lateinit var offset: Rect
    lateinit var alignment: Alignment
    /**
     * Reads the uninitialised `lateinit` fields and throws `UninitializedPropertyAccessException`
     * if they were not set.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {

        val offset = offset
        // `save` and `restore` keep the translation from affecting later text on the same canvas.
        canvas.save()
        val drawable = getDrawable()
        val bounds = drawable.bounds

        val realTop = when (alignment) {
            Alignment.ABOVE_BASELINE -> top - offset.bottom
            // Centres on the text's visual middle. With y=100, ascent=-40, descent=10,
            // bounds.bottom=30 and offset height 0: (200-40+10)/2 = 85, then 85-15 = 70.
            Alignment.CENTER_TEXT -> {
                (y * 2 + paint.fontMetricsInt.ascent + paint.fontMetricsInt.descent) / 2 - bounds.bottom / 2 - offset.height() / 2
            }
            Alignment.CENTER_BASELINE -> top - offset.bottom
        }

        canvas.translate(x + offset.left, realTop.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getDrawable(): Drawable {
        drawableCache?.get()?.let { return it }

        val drawable = super.getDrawable()

        val padding = paddingRect
        val ratio = drawable.intrinsicWidth.toDouble() / drawable.intrinsicHeight
        var contentWidth = drawable.intrinsicWidth
        var contentHeight = drawable.intrinsicHeight

        if (drawable.intrinsicWidth > drawable.intrinsicHeight) {
            contentHeight = (contentWidth / ratio).toInt()
        } else if (drawable.intrinsicWidth < drawable.intrinsicHeight) {
            contentWidth = (contentHeight * ratio).toInt()
        }
        // Fills `paddingRect` with the drawable's own padding, so the values assigned to it
        // earlier are replaced here.
        drawable.getPadding(padding)
        // For example, content 40 wide with padding 2+2 and margin 3+3 gives a width of 50.
        var width = contentWidth + padding.left + padding.right + margin.left + margin.right
        var height = contentHeight + padding.top + padding.bottom + margin.top + margin.bottom

        when (drawable) {
            is NinePatchDrawable -> {
                // Nine-patch drawables are never made smaller than their intrinsic size.
                width = width.coerceAtLeast(drawable.intrinsicWidth)
                height = height.coerceAtLeast(drawable.intrinsicHeight)
            }
        }
        drawable.bounds.set(0, 0, width, height)
        drawableCache = WeakReference(drawable)
        return drawable
    }

    override fun getSize(
        paint: Paint, text: CharSequence, start: Int, end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {

        val offset = offset
        val fmPaint = paint.fontMetricsInt
        val bounds = getDrawable().bounds
        val bHeight = bounds.height()

        if (fm != null) {
            when (alignment) {
                Alignment.ABOVE_BASELINE -> {
                    // The two `fmPaint.descent` terms cancel, so ascent becomes -(bHeight +
                    // offset.top + offset.bottom). For example, a height of 30 with zero offsets
                    // gives -30.
                    fm.ascent = fmPaint.descent - bHeight - fmPaint.descent - offset.top - offset.bottom
                    fm.descent = 0
                }

                Alignment.CENTER_TEXT -> {
                    // For example, ascent=-40, descent=10 and bHeight=30 give -40 - (30-50)/2 =
                    // -30, and descent becomes 0 when offsets are 0.
                    fm.ascent = fmPaint.ascent - (bHeight - (fmPaint.descent - fmPaint.ascent)) / 2 - offset.top
                    fm.descent = fm.ascent + bHeight + offset.bottom
                }

                Alignment.CENTER_BASELINE -> {
                    fm.ascent = fmPaint.descent - bHeight - offset.top - offset.bottom
                    fm.descent = 0
                }
            }
            // `top` and `bottom` copy ascent and descent, so the line is tall enough to hold the
            // image.
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        // The advance width is the drawable's right edge plus both horizontal offsets.
        return bounds.right + offset.left + offset.right
    }
}
