// Stand-in for com.petterp.floatingx.util._FxScreenExt (io.github.petterpx:floatingx, not served here).
package com.petterp.floatingx.util

import android.app.Activity

object _FxScreenExt {
    /** Height of the system navigation bar in px; 0 in multi-window mode or when the system has none. */
    @JvmStatic
    fun navigationBarHeight(activity: Activity): Int {
        if (activity.isInMultiWindowMode) return 0
        val id = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id != 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
