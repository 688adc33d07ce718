/*
 * Reports failures of one reader page's image request. Only onError is overridden, so start,
 * success and cancel keep the listener's default empty behaviour.
 */
package app.callback

import android.util.Log
import app.comic.model.ComicImage
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.evrimex.reader.comic.view.ComicScaleImageView
import com.welbeno.common.const_.Const

/**
 * Listener of a reader page's image request; logs pages that fail to load in debug builds. Kind is
 * kept from the call site.
 */
class MessageEncoder(
    private val activity: ReadActivity,
    private val view: ComicScaleImageView,
    private val image: ComicImage,
    private val kind: Int
) : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        // Logs under a fixed tag with the throwable attached, and only when Const.IS_DEBUG is set,
        // so a release build records nothing.
        if (Const.IS_DEBUG) Log.d("Evrimex_Comic", "page image failed: ${image.path}", result.throwable)
    }
}
