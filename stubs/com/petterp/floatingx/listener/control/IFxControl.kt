// Stand-in for com.petterp.floatingx.listener.control.IFxControl (io.github.petterpx:floatingx, not served here).
package com.petterp.floatingx.listener.control

import android.view.View

/** Shows, hides and removes one installed floating view. */
interface IFxControl {
    fun show()

    /** Takes the view off screen; a later [show] brings back the same view. */
    fun hide()

    /** Removes the view and uninstalls its tag. */
    fun cancel()

    fun isShow(): Boolean

    /** The floating view, or null when it is not built. */
    fun getView(): View?
}
