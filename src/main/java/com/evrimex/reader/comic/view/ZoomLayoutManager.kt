package com.evrimex.reader.comic.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.comic.pager.ZoomRecyclerView

// While zoomed in, vertical scrolling is slowed and pans the zoomed content before the list scrolls
class ZoomLayoutManager(private val zoomState: ZoomRecyclerView, context: Context) : SafeLinearLayoutManager(context) {

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        var effectiveDy = dy
        if (zoomState.scale.toDouble() > zoomState.minScale.toDouble()) {
            // While zoomed, the list moves slower. Example: dy 90 at scale 3 gives 30.
            effectiveDy = (dy.toFloat() / zoomState.scale).toInt()
            if (effectiveDy < 0) {
                // Scrolling up first pans the content back toward 0. The list scrolls only once
                // translateY would reach 0 or more.
                val newDy = zoomState.translateY - dy.toFloat()
                var maxDy = 0.0f
                if (newDy < 0.0f) {
                    effectiveDy = 0
                    maxDy = newDy
                }
                zoomState.translateY = maxDy
            } else {
                // The lowest pan is height * (1 - scale). Example: height 1000 at scale 2 gives
                // -1000.
                val maxDy = height - zoomState.scale * height
                var finalDy = maxDy
                val newDy = zoomState.translateY - dy.toFloat()
                if (newDy > maxDy) {
                    effectiveDy = 0
                    finalDy = newDy
                }
                zoomState.translateY = finalDy
            }
        }
        val consumed = super.scrollVerticallyBy(effectiveDy, recycler, state)
        // While panning, effectiveDy is 0, and the full dy is reported as consumed.
        return if (consumed == effectiveDy) dy else consumed
    }

}
