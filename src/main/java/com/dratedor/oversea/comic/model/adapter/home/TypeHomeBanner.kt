/*
 * Holds banner recommends and posts an EventBus event each time its view is attached to or
 * detached from the window.
 */
package com.dratedor.oversea.comic.model.adapter.home

import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dratedor.oversea.comic.model.Recommend
import com.drake.brv.item.ItemAttached
import org.greenrobot.eventbus.EventBus
import base.ui.BaseEvent

data class TypeHomeBanner(var list: List<Recommend> = emptyList()) : ItemAttached {
    override fun onViewAttachedToWindow(holder: BindingViewHolder) {
        // The two events differ in both code and tag, so listeners can tell attach from detach.
        EventBus.getDefault().post(BaseEvent(1058, "homeBannerAttached"))
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder) {
        EventBus.getDefault().post(BaseEvent(1057, "homeBannerDetached"))
    }
}
