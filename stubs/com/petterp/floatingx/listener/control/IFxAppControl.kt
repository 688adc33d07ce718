// Stand-in for com.petterp.floatingx.listener.control.IFxAppControl (io.github.petterpx:floatingx, not
// served here).
package com.petterp.floatingx.listener.control

import android.app.Activity

interface IFxAppControl : IFxControl {
    /** Shows the view over [activity], if the helper lets it show there. */
    fun show(activity: Activity)
}
