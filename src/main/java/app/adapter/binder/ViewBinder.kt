/*
 * Adapts BannerViewPager's adapter to one abstract layout id and a two-argument bind. bindData
 * drops the position and page size before calling bindViewHolder.
 */
package app.adapter.binder

import com.zhpan.bannerview.BaseBannerAdapter

/** A banner page's views, as a [ViewBinder] binds them. */
typealias BindingHolder = BaseBannerAdapter.BaseViewHolder<Any?>

/**
 * A banner's pages (a BannerViewPager adapter) under the names its subclasses use: each page is
 * inflated from [layoutResId] and bound by [bindViewHolder] with its item.
 */
abstract class ViewBinder : BaseBannerAdapter<Any?>() {
    abstract val layoutResId: Int

    abstract fun bindViewHolder(holder: BindingHolder?, data: Any?)

    // viewType is ignored, so every page of a banner uses the same layout.
    override fun getLayoutId(viewType: Int): Int = layoutResId

    override fun bindData(holder: BindingHolder, item: Any?, position: Int, pageSize: Int) {
        bindViewHolder(holder, item)
    }
}
