/*
 * Declares a nested-scroll parent whose four-delta onNestedScroll overload does nothing by
 * default.
 */
package app.animation

import androidx.core.view.NestedScrollingParent2

import android.view.View

interface NestedScrollSpringListener: NestedScrollingParent2 {
    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {}
}
