/*
 * Supplies SpringBackLayout with a 40dp spinner and a suspend hook that holds the content, then
 * springs it back. Subclasses can override stay to change the wait or the return.
 */
package app.animation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import kotlinx.coroutines.delay

/**
 * An edge view of SpringBackLayout: a small spinner that shows while the content is held pulled
 * past that edge. The layout holds the content there while [stay] runs, then lets it spring back.
 */
open class SpringBackView(context: Context) {

    val view: View = ProgressBar(context).apply {
        // Converts 40dp to pixels. At a density of 2.75 that is 110 px; toInt truncates any
        // fraction.
        val size = (40 * context.resources.displayMetrics.density).toInt()
        layoutParams = ViewGroup.LayoutParams(size, size)
    }

    /** Keeps [target] pulled out for a moment, then animates it back to rest. */
    open suspend fun stay(layout: SpringBackLayout, target: View) {
        // Cancelling the calling coroutine during the delay skips the spring-back animation.
        delay(STAY_MILLIS)
        layout.animateTranslation(target, 0f, 0f, null)
    }

    companion object {
        const val STAY_MILLIS = 600L
    }
}
