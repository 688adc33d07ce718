// Stand-in for com.petterp.floatingx.view.FxViewHolder (io.github.petterpx:floatingx, not served here).
package com.petterp.floatingx.view

import android.view.View
import androidx.annotation.IdRes

/** The inflated content of a floating view. */
class FxViewHolder(val itemView: View) {
    fun <T : View> getView(@IdRes id: Int): T = itemView.requireViewById<T>(id)
}
