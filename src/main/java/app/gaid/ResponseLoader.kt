/*
 * Runs one Coil image request for a URL at a given size and reports whether it succeeded.
 */
package app.gaid

import android.content.Context
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Size
import java.util.concurrent.CancellationException

object ResponseLoader {

    @JvmStatic
    suspend fun executeRequest(
        loader: ImageLoader,
        context: Context,
        imageUrl: String,
        size: Size
    ): Boolean = runCatching {
        val request = ImageRequest.Builder(context)
            .data(imageUrl)
            .size(size)
            .build()

        // Returns true only for a SuccessResult. Thrown errors also give false, except
        // CancellationException, which is rethrown so coroutine cancellation still propagates.
        val result = loader.execute(request)
        result is SuccessResult
    }.onFailure { e ->
        if (e is CancellationException) throw e
    }.getOrElse { false }
}
