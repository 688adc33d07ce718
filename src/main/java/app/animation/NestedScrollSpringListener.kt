package app.animation

import S.p_2

import android.view.View

interface NestedScrollSpringListener: p_2 {
    /**
     * The overload without a consumed array does nothing; the layout handles the version that
     * takes it.
     */
    override fun a(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {}
}
