package app.comic

import android.graphics.Bitmap
import androidx.core.graphics.scale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BitmapProcessor {
    /**
     * The suffix matches the fixed 25-pixel output size, so cached results from different
     * processors never collide.
     */
    val cacheKey: String = "${BitmapProcessor::class.java.name}-25"

    suspend fun processBitmap(bitmap: Bitmap): Bitmap {
        return withContext(Dispatchers.IO) {
            bitmap.scale(25, 25, false) ?: bitmap
        }
    }

    /**
     * Instances are stateless, so any two compare equal and share one hash.
     */
    override fun equals(other: Any?) = other is BitmapProcessor
    override fun hashCode() = 25.hashCode()
}
