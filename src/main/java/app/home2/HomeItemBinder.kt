/*
 * Routes home-screen data into the page's RecyclerView, with the branch picked by an integer mode
 * fixed at construction. Mode 0 replaces the whole list after a refresh, modes 1 to 3 append
 * further rows, and mode 4 swaps the reading-history row in place. Any other mode treats the
 * argument as a bound view holder and wires that row's banner, nested list or tabs according to
 * its model type. Every branch dereferences the fragment's binding with !!, so the fragment's view
 * must exist when the callback runs.
 */
package app.home2

import app.analytics.TrackingHandler
import banner.HomeBannerAdapter
import binder.HomeBindBlock
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.adapter.home.TypeButton
import com.dratedor.oversea.comic.model.adapter.home.TypeCatalog
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeHistory
import com.dratedor.oversea.comic.model.adapter.home.TypeHomeBanner
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal
import com.dratedor.oversea.comic.model.adapter.home.TypeNotification
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft
import app.comic.AppDataStores
import app.ui.binding.BannerBinding
import app.ui.binding.HorizontalListBinding
import app.ui.binding.HorizontalListFooterBinding
import app.ui.binding.ListWithFooterBinding
import app.ui.binding.RecyclerBinding2
import app.ui.binding.RecyclerDualTextAltBinding
import app.ui.binding.RecyclerDualTextBinding
import app.ui.binding.RecyclerTextBinding3
import app.ui.binding.ShapeTextLayoutBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.TabRecyclerBinding
import session.UserSession
import util.DisplayUtils

/**
 * Implementing Function1 lets one instance stand in wherever an (Any?) -> Unit callback is
 * expected; viewType decides the meaning of the argument for the instance's whole life.
 */
class HomeItemBinder(
    val fragment: HomeFragment,
    val viewType: Int
) : Function1<Any?, Unit> {
    /**
     * p1 must be a model list for modes 0 to 4 and a BindingViewHolder otherwise; a mismatch fails
     * at the cast with ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (viewType) {
            0 -> {
                // A null list stands for a failed load and is only acted on after the list, the
                // popup check and the view-model call have run.
                val data = p1 as List<Any?>?
                fragment.binding!!.srl.finishRefresh()
                // The refresh spinner is stopped before the new models are set, so it ends whether
                // or not the load succeeded.
                fragment.binding!!.rv.models = data
                // notification弹窗
                UserSession.user?.let {
                    // The notification row is added only when a user exists, their popupType is 1
                    // and the session still allows a popup; otherwise nothing changes here.
                    if (it.popupType == 1 && UserSession.canShowPopup) {
                        fragment.toggleNotificationItem(true)
                    }
                }
                // Runs for both success and failure, after the list and popup have been settled.
                fragment.homeViewModel.onHomeLoaded()
                // Only null shows the error view; an empty list still counts as content, so an
                // empty page shows the content state.
                if (data == null) {
                    fragment.binding!!.srlStateLayout.showError()
                } else {
                    fragment.binding!!.srlStateLayout.showContent()
                }
            }
            // Null or empty results are skipped, so nothing is appended and the existing rows stay
            // as they are.
            1, 2, 3 -> {
                val data = p1 as List<Any?>?
                if (!data.isNullOrEmpty()) {
                    fragment.binding!!.rv.addModels(data)
                }
            }
            // Removal comes before insertion so the history row is replaced rather than
            // duplicated.
            4 -> {
                val data = p1 as List<Any?>?
                try {
                    // 删除track记录
                    fragment.binding!!.rv.mutable.indexOfFirst { it is TypeHistory }
                            .takeIf { it != -1 }?.let {
                                // Only the first TypeHistory row is removed, and notifyItemRemoved
                                // uses the same index so the adapter stays in step with the
                                // mutable list.
                                fragment.binding!!.rv.mutable.removeAt(it)
                                fragment.binding!!.rv.bindingAdapter.notifyItemRemoved(it)
                            }
                    // Insert index is 2 when no notification row is present and 3 when one is,
                    // e.g. a notification row anywhere in the list shifts history to index 3; its
                    // position is not used, only its presence.
                    if (!data.isNullOrEmpty()) {
                        // 补回track记录
                        fragment.binding!!.rv.addModels(data, index = 2 + (fragment.binding!!.rv.mutable.indexOfFirst { it is TypeNotification }
                                .takeIf { it != -1 }?.let { 1 } ?: 0))
                    }
                } catch (e: NullPointerException) {
                    // A NullPointerException, such as a null binding after the view is gone, is
                    // printed and swallowed, so the history update is silently skipped.
                    e.printStackTrace()
                }

            }
            else -> {
                // Row binding path: the holder carries both the model and the generated view
                // binding for this row's layout.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val model = holder.getModel<Any?>()
                // Model types not listed below leave the row untouched.
                when (model) {
                    is TypeHomeBanner -> {
                        val bindBanner = holder.getBinding<BannerBinding>()
                        val bannerViewPager = bindBanner.bannerPager
                        val lifecycle = fragment.lifecycle
                        // The banner is tied to the fragment lifecycle so it can follow the
                        // fragment's start and stop events.
                        lifecycle.addObserver(bannerViewPager)
                        bannerViewPager.setLifecycleRegistry(lifecycle)
                        // Indicator sizes are given in dp and converted to pixels, truncated to
                        // whole pixels by toInt.
                        bannerViewPager.setIndicatorSliderWidth(DisplayUtils.dpToPx(6f).toInt(), DisplayUtils.dpToPx(6f).toInt())
                        bannerViewPager.setIndicatorMargin(0, 0, DisplayUtils.dpToPx(22f).toInt(), DisplayUtils.dpToPx(21f).toInt())
                        bannerViewPager.setIndicatorSliderGap(DisplayUtils.dpToPx(5f).toInt())
                        HomeBannerAdapter().apply {
                            bannerViewPager.setAdapter(this)
                            bannerViewPager.setOnPageClickListener(TrackingHandler(1, bindBanner, fragment)::onBannerClick)
                        }
                        // All setup, including adapter and click listener, is done before create,
                        // which receives the banner items from the model.
                        bannerViewPager.create(model.list)
                    }
                    is TypeButton -> {
                        val bindBtn = holder.getBinding<RecyclerBinding2>()
                        val bindNumtext = bindBtn.firstList
                        // Bind block and click handler are attached to the nested adapter before
                        // its models are assigned, so the first bound items already use them; the
                        // bind number and click number are independent values.
                        bindNumtext.bindingAdapter.onBind(HomeBindBlock(5))
                        bindNumtext.bindingAdapter.onClick(R.id.iv_home_btn, block = HomeItemClickAction(fragment, 5))
                        bindNumtext.models = model.list
                    }
                    is TypeNotification -> {
                        val bindLayoutWidthLimit = holder.getBinding<ShapeTextLayoutBinding>()
                        bindLayoutWidthLimit.shapeTextView.isSelected = true
                    }
                    is TypeHistory -> {
                        val bindNoTitle = holder.getBinding<HorizontalListFooterBinding>()
                        val bindBigData = bindNoTitle.horizontalList
                        // Title text comes from the app string store rather than from the model.
                        bindNoTitle.footerText.text = AppDataStores.getAppString(R.string.home_history)
                        bindBigData.bindingAdapter.onBind(HomeBindBlock(7))
                        bindBigData.bindingAdapter.onClick(R.id.ll_item_horizontal, block = HomeItemClickAction(fragment, 6))
                        // The see-more cell inside the history list is routed to HomeDispatcher
                        // instead of a fragment action.
                        bindBigData.bindingAdapter.onClick(R.id.custom_see_more, block = HomeDispatcher(0))
                        bindBigData.bindingAdapter.models = model.list
                        // Clearing first keeps a recycled holder from gaining one more footer on
                        // each rebind.
                        bindBigData.bindingAdapter.clearFooters()
                        bindBigData.bindingAdapter.addFooter(AppDataStores.getAppString(R.string.home_history_footer))
                    }
                    is TypeGrid -> {
                        val bindTextRecycler = holder.getBinding<RecyclerTextBinding3>()
                        val bindLinearLayout = bindTextRecycler.recyclerView
                        // The section title comes from the model, and its second text view opens
                        // the shortcut listener built with mode 2 and this model.
                        bindTextRecycler.textViewFirst.text = model.title
                        bindTextRecycler.textViewSecond.setOnClickListener(ShortcutClickListener(2, fragment, model))
                        // Column count comes from the model, so each grid section can use its own
                        // width.
                        bindLinearLayout.grid(model.column)
                        bindLinearLayout.bindingAdapter.onBind(HomeBindBlock(8))
                        bindLinearLayout.bindingAdapter.onClick(R.id.ll_item_linear, block = HomeItemClickAction(fragment, 7))
                        bindLinearLayout.models = model.list
                    }
                    is TypeHorizontal -> {
                        val bindRecyclerTitle = holder.getBinding<HorizontalListBinding>()
                        val bindRecycler = bindRecyclerTitle.recyclerView
                        bindRecyclerTitle.textViewFirst.text = model.title
                        bindRecycler.bindingAdapter.onBind(HomeBindBlock(9))
                        bindRecycler.bindingAdapter.onClick(R.id.ll_item_horizontal, block = HomeItemClickAction(fragment, 0))
                        // See-more clicks get the whole section model, not just the clicked item.
                        bindRecycler.bindingAdapter.onClick(R.id.custom_see_more, block = HorizontalTitleClickAction(fragment, model))
                        bindRecycler.bindingAdapter.models = model.list
                    }
                    is TypeVerticalLeft -> {
                        val bindRecyclerTitle = holder.getBinding<RecyclerDualTextBinding>()
                        val bindRecycler = bindRecyclerTitle.recyclerView
                        bindRecyclerTitle.textViewFirst.text = model.title
                        bindRecyclerTitle.textViewSecond.setOnClickListener(ShortcutClickListener(0, fragment, model))
                        bindRecycler.bindingAdapter.onBind(HomeBindBlock(2))
                        bindRecycler.bindingAdapter.onClick(R.id.ll_item_linear, block = HomeItemClickAction(fragment, 1))
                        bindRecycler.bindingAdapter.models = model.list
                    }
                    is TypeCatalog -> {
                        val bindTitleBottom = holder.getBinding<ListWithFooterBinding>()
                        val bindRecycler = bindTitleBottom.recyclerView
                        bindTitleBottom.footerText.text = model.name
                        bindRecycler.bindingAdapter.onBind(HomeBindBlock(3))
                        // Here the click target is the btn_bottom view rather than the whole item
                        // layout, and the footer text shows the model's name.
                        bindRecycler.bindingAdapter.onClick(R.id.btn_bottom, block = HomeItemClickAction(fragment, 2))
                        bindRecycler.bindingAdapter.models = model.list
                    }
                    is TypeRankVertical -> {
                        val typeRankBind = holder.getBinding<TabRecyclerBinding>()
                        val tabLayout = typeRankBind.tabRecyclerLayout
                        val bindRecycler = typeRankBind.recyclerView
                        typeRankBind.textViewFirst.setText(AppDataStores.getAppString(R.string.home_rank))
                        // Uses the two-argument ShortcutClickListener form with the fragment
                        // first, unlike the other sections.
                        typeRankBind.textViewSecond.setOnClickListener(ShortcutClickListener(fragment, 0))
                        bindRecycler.bindingAdapter.onBind(HomeBindBlock(4))
                        bindRecycler.bindingAdapter.onClick(R.id.linear_item_3, block = HomeItemClickAction(fragment, 3))
                        // Tabs are cleared before being rebuilt so a recycled holder does not
                        // accumulate duplicate tabs.
                        tabLayout.removeAllTabs()
                        for (type in model.rankTypeList) {
                            tabLayout.addTab(tabLayout.newTab().setText(type.title))
                        }
                        // tab切换
                        tabLayout.addOnTabSelectedListener(RankScrollListener(model, typeRankBind))
                        // model.list is indexed per tab; the first sublist matches the first tab.
                        // If either list is empty, the nested list keeps whatever models it
                        // already had.
                        if (model.rankTypeList.isNotEmpty() && model.list.isNotEmpty()) {
                            bindRecycler.bindingAdapter.models = model.list[0]
                        }
                    }
                    is TypeVerticalCenter -> {
                        val bindLayoutAlign = holder.getBinding<RecyclerDualTextAltBinding>()
                        val bindLinear = bindLayoutAlign.recyclerView
                        bindLayoutAlign.textViewFirst.text = model.title
                        bindLayoutAlign.textViewSecond.setOnClickListener(ShortcutClickListener(1, fragment, model))
                        bindLinear.bindingAdapter.onBind(HomeBindBlock(6))
                        bindLinear.bindingAdapter.onClick(R.id.ll_item_linear, block = HomeItemClickAction(fragment, 4))
                        bindLinear.bindingAdapter.models = model.list
                    }
                    is String -> {
                        val bindTextOnly = holder.getBinding<SimpleTextBinding>()
                        // The string model is read again as CharSequence so it can go straight
                        // into the text view.
                        bindTextOnly.textView.text = holder.getModel<CharSequence>()
                    }
                }
            }
        }
    }
}
