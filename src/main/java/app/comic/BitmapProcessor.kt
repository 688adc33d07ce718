/*
 * Coil transformation that scales every bitmap to a fixed 25×25 pixels, unfiltered, on the IO
 * dispatcher, disregarding the requested size.
 */
package app.comic

import android.graphics.Bitmap
import androidx.core.graphics.scale
import coil.size.Size
import coil.transform.Transformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BitmapProcessor : Transformation {
    override val cacheKey: String = "${BitmapProcessor::class.java.name}-25"

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        return withContext(Dispatchers.IO) {
            bitmap.scale(25, 25, false) ?: bitmap
        }
    }

    /**
     * Instances carry no state, so all compare equal; keep the 25 in cacheKey and hashCode in
     * step.
     */
    override fun equals(other: Any?) = other is BitmapProcessor
    override fun hashCode() = 25.hashCode()
}
