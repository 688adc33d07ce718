/*
 * Builds a new object tied to the given ComicView on each invoke, chosen by kind. Kind 0 gives a
 * value derived from the view's lifecycle, kind 1 an enabled ScrollHelper, and the other kinds one
 * of three layouts built from the view's context and config. The page and strip layouts also take
 * the view's adapter. Nothing is cached, so repeated calls return fresh instances.
 */
package app.animation

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.X_2
import com.evrimex.reader.comic.view.ComicView
import pages.ComicLayout
import pages.ComicPageLayout
import pages.ComicStripLayout
import scroll.ScrollHelper

class ComicViewSupplier(
    val comicView: ComicView,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                var ctx: Context = comicView.context
                var lifecycleOwner: LifecycleOwner? = null
                // Unwraps the context chain until it finds a wrapper that is also a
                // LifecycleOwner. If none is found, the result is null.
                while (ctx is ContextWrapper) {
                    if (ctx is LifecycleOwner) {
                        lifecycleOwner = ctx
                        break
                    }
                    ctx = ctx.baseContext
                }
                val lifecycle = lifecycleOwner?.lifecycle
                return lifecycle?.let { X_2.d(it) }
            }
            1 -> {
                val loader = ScrollHelper(comicView)
                loader.setEnabled(true)
                return loader
            }
            2 -> {
                return ComicLayout(comicView.context, comicView.config)
            }
            3 -> {
                return ComicPageLayout(comicView.context, comicView.config, comicView.getAdapter())
            }
            else -> {
                return ComicStripLayout(comicView.context, comicView.config, comicView.getAdapter())
            }
        }
    }
}
