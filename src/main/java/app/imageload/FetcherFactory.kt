/*
 * Chooses a fetcher for a model object by the factory's fixed type code, so one class acts as
 * several factories.
 */
package app.imageload

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import request.ImageOptions
import util.UriSupport
import java.io.File
import java.nio.ByteBuffer

/**
 * Default [Fetcher] factories.
 */

class FetcherFactory(
    val type: Int
) : ModelFactory {

    /**
     * Codes 0 to 5 take a Uri, Bitmap, ByteBuffer, content Uri, Drawable or File, and any other
     * code takes android.resource Uris. The Uri branches return null for schemes they skip. A
     * model of the wrong class throws ClassCastException.
     */
    override fun createFetcher(any: Any, options: ImageOptions): Fetcher? {
        return when (type) {
            0 -> {
                val data = any as Uri
                if (UriSupport.isSupported(data)) ValueFetcher(data, options, 0) else null
            }

            1 -> ValueFetcher(any as Bitmap, options, 1)
            2 -> ValueFetcher(any as ByteBuffer, options, 2)
            3 -> {
                val data2 = any as Uri
                if (data2.scheme == "content") ContentUriFetcher(data2, options) else null
            }

            4 -> ValueFetcher(any as Drawable, options, 3)
            5 -> FileFetcher(any as File)
            else -> {
                val data3 = any as Uri
                if (data3.scheme == "android.resource") ResourceUriFetcher(data3, options) else null
            }
        }
    }
}
