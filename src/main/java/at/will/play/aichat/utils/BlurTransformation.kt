/*
 * Produces a blurred copy of a bitmap for Coil. transform shrinks the input by the sampling factor
 * and copies its pixels into an int array. It then runs a horizontal and then a vertical box pass
 * over that same array, and writes the result into a new ARGB_8888 bitmap of the reduced size.
 * boxBlur copies each row or column into a scratch buffer before averaging, so every average
 * within a line reads that line's values from before the pass. index maps a line and a position to
 * the flat array in either direction.
 */
package at.will.play.aichat.utils

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * Blurs a picture for Coil (locked secret pictures and scenes show blurred): the bitmap is scaled down
 * by [sampling], box-blurred [passes] times with [radius], and Coil scales it back up to the view.
 */
class BlurTransformation(
    private val radius: Int = 10,
    private val sampling: Int = 4,
    private val passes: Int = 2,
) : Transformation {

    /**
     * The key holds every parameter, so Coil's cache keeps results of different blur settings
     * apart.
     */
    override val cacheKey: String = "${javaClass.name}-$radius-$sampling-$passes"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        // A 1000x600 input with sampling 4 becomes 250x150. maxOf keeps a tiny input at least one
        // pixel on each side.
        val width = maxOf(1, input.width / sampling)
        val height = maxOf(1, input.height / sampling)
        val small = Bitmap.createScaledBitmap(input, width, height, true)
        val pixels = IntArray(width * height)
        small.getPixels(pixels, 0, width, 0, 0, width, height)
        repeat(passes) {
            boxBlur(pixels, width, height, horizontal = true)
            boxBlur(pixels, width, height, horizontal = false)
        }
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    /** One running-average pass along rows or columns. */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[index(l, i, width, horizontal)]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                val from = maxOf(0, i - radius)
                val to = minOf(length - 1, i + radius)
                for (j in from..to) {
                    val c = line[j]
                    a += c ushr 24; r += c shr 16 and 0xFF; g += c shr 8 and 0xFF; b += c and 0xFF
                }
                val n = to - from + 1
                // Each channel is averaged over a window that narrows at the edges. With radius
                // 10, i = 0 averages 11 pixels and a middle pixel averages 21.
                pixels[index(l, i, width, horizontal)] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    private fun index(line: Int, i: Int, width: Int, horizontal: Boolean) =
        if (horizontal) line * width + i else i * width + line
}
