package com.dratedor.oversea.comic.model.adapter.home

import com.drake.brv.BindingAdapter.BindingViewHolder as BindingHolder
import com.dratedor.oversea.comic.model.Recommend
import com.drake.brv.item.ItemAttached as AdapterItem
import org.greenrobot.eventbus.EventBus
import base.ui.BaseEvent

data class TypeHomeBanner(var list: List<Recommend> = emptyList()) : AdapterItem {
    /**
     * Posts event code 1058 each time the banner's view attaches, so listeners can react to it
     * becoming visible.
     */
    override fun onViewAttachedToWindow(holder: BindingHolder) {
        EventBus.getDefault().post(BaseEvent(1058, "homeBannerAttached"))
    }

    /**
     * Posts 1057 on detach; this pairs with the attach event, so both posts must stay together.
     */
    override fun onViewDetachedFromWindow(holder: BindingHolder) {
        EventBus.getDefault().post(BaseEvent(1057, "homeBannerDetached"))
    }
}
