/*
 * Holds a banner list as a BRV RecyclerView item and reports a show event whenever its view
 * attaches to the window.
 */
package com.dratedor.oversea.comic.model.adapter.renranix

import androidx.room.G_2

import com.drake.brv.BindingAdapter.BindingViewHolder

import com.google.android.gms.internal.play_billing.b_2
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.model.Recommend

import com.drake.brv.item.ItemAttached

/**
 * banner
 */
data class TypeBanner(val bannerList: List<Recommend> = emptyList()) :
    ItemAttached {
    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        // Runs on every attach, so an item scrolled back into view reports again; the label is the
        // fixed "banner" with "moduleshow".
        AdvertiseEventManager.pageShow(
            G_2.m(),
            b_2.l("moduleshow", "banner")
        )
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
    }
}
