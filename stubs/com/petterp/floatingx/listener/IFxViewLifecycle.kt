// Stand-in for com.petterp.floatingx.listener.IFxViewLifecycle (io.github.petterpx:floatingx, not served here).
package com.petterp.floatingx.listener

import android.view.View
import com.petterp.floatingx.view.FxViewHolder

/** Told when the floating view's layout has been inflated; override either form. */
interface IFxViewLifecycle {
    fun initView(holder: FxViewHolder) {
        initView(holder.itemView)
    }

    fun initView(view: View) {}
}
