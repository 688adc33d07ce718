/*
 * Handles two-argument view events for ComicView, chosen by kind. Kind 0 matches the released
 * spring-back view against the view's four edge views and calls onTop or onBottom. Any other kind
 * loads a page image through the onImageLoad hook if one is set. Otherwise it uses the app-wide
 * Coil image loader.
 */
package app.comic.pager

import android.view.View
import app.animation.SpringBackView
import coil.Coil
import coil.request.ImageRequest
import com.evrimex.reader.comic.view.ComicScaleImageView
import com.evrimex.reader.comic.view.ComicView
import app.comic.model.ComicImage

// kind 0 reacts to a released spring-back pull, any other kind loads a page image
class ComicViewCallbacks(
    private val comicView: ComicView,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val view = comicView
        when (kind) {
            0 -> {
                val first = p1 as View
                val second = p2 as SpringBackView
                // The match is by equality with the view's fields, so left and top both fire
                // onTop, and right and bottom fire onBottom. An unmatched view does nothing, and
                // the first argument is never used.
                when (second) {
                    view.springBackViewToLeft -> {
                        view.onTop?.invoke()
                    }
                    view.springBackViewToTop -> {
                        view.onTop?.invoke()
                    }
                    view.springBackViewToRight -> {
                        view.onBottom?.invoke()
                    }
                    view.springBackViewToBottom -> {
                        view.onBottom?.invoke()
                    }
                    else -> {}
                }
            }
            else -> {
                val first = p1 as ComicScaleImageView
                val second = p2 as ComicImage
                // A set hook takes over completely, and Coil is not used.
                val callback = view.onImageLoad
                if (callback != null) {
                    callback.invoke(first, second)
                } else {
                    // Without a hook, the image path becomes the request data. The image view is
                    // the target, with a crossfade. The request is enqueued and completes
                    // asynchronously.
                    val url = second.path
                    val context = first.context
                    val loader = Coil.imageLoader(context)
                    val context2 = first.context
                    val builder = ImageRequest.Builder(context2)
                    builder.data(url)
                    builder.target(first)
                    builder.crossfade(true)
                    loader.enqueue(builder.build())
                }
            }
        }
    }
}
