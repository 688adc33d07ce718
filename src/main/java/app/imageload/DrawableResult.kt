/*
 * Holds a loaded drawable, whether it came from cache and its data origin, and compares and hashes
 * by all three.
 */
package app.imageload

import android.graphics.drawable.Drawable
import source.DataOrigin

class DrawableResult(
    val drawable: Drawable,
    val cached: Boolean,
    val dataSource: DataOrigin,
) : ContinuationOwner() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is DrawableResult &&
            drawable == other.drawable &&
            cached == other.cached &&
            dataSource == other.dataSource
    }

    override fun hashCode(): Int {
        // Expands to ((cached hash + drawable hash * 31) * 31) + dataSource hash.
        return ConcurrencyUtils.hashCombine(drawable.hashCode() * 31, 31, cached) + dataSource.hashCode()
    }
}
