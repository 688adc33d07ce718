/*
 * Describes a titled grid section of Recommend items, with two columns by default, as a BRV item
 * that reports a show event when attached.
 */
package com.dratedor.oversea.comic.model.adapter.renranix

import androidx.room.G_2

import com.drake.brv.BindingAdapter.BindingViewHolder

import com.google.android.gms.internal.play_billing.b_2
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Recommend

import com.drake.brv.item.ItemAttached

data class WaitTypeGrid(
    var id: Int = 0,
    var title: String = "",
    val column: Int = 2,
    val list: List<Recommend> = emptyList()
) : ItemAttached {

    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        // The label sent with "moduleshow" is this section's title, so each section reports under
        // its own name; detaching reports nothing.
        AdvertiseEventManager.pageShow(
            G_2.m(),
            b_2.l("moduleshow", title)
        )
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
    }
}
