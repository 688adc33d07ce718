// Stand-in for com.petterp.floatingx.assist.FxAdsorbDirection (io.github.petterpx:floatingx, not served
// here): the edge a released floating view moves to.
package com.petterp.floatingx.assist

enum class FxAdsorbDirection {
    LEFT,
    RIGHT,

    /** The nearer of left and right. */
    HORIZONTAL,
    TOP,
    BOTTOM,

    /** The nearer of top and bottom. */
    VERTICAL;

    companion object {
        /** The older name of [HORIZONTAL]. */
        @JvmField
        val LEFT_OR_RIGHT = HORIZONTAL
    }
}
