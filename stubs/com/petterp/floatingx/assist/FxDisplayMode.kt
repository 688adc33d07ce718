// Stand-in for com.petterp.floatingx.assist.FxDisplayMode (io.github.petterpx:floatingx, not served here).
package com.petterp.floatingx.assist

enum class FxDisplayMode(val canDrag: Boolean) {
    /** Dragged and clicked. */
    Normal(true),

    /** Clicked only: it stays where it was placed. */
    ClickOnly(false),
}
