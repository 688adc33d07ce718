// Stand-in for com.drake.brv.item.ItemAttached of BRV (com.github.liangjingkanji:BRV), which no
// registry serves here.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

/** A model told by BindingAdapter when its item view is attached to or detached from the window. */
interface ItemAttached {

    fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder) {}

    fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder) {}
}
