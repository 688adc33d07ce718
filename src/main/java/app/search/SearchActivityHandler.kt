/*
 * Routes the search screen's one-argument callbacks to a branch chosen by variant. First-page
 * results replace the result list, and next-page results extend it. Row binding draws either a
 * comic or a tip footer. Guess-like and history lists fill their views, a keyword-check pair
 * either opens a popup or searches, and a back press goes to the activity. Every branch casts its
 * argument to the type it expects, so each instance must be registered only where that variant's
 * result type is delivered. The branches write shared activity state: its binding, its view model
 * and its history list.
 */
package app.search

import com.drake.brv.BindingAdapter.BindingViewHolder
import android.view.View
import androidx.core.view.isVisible
import androidx.activity.OnBackPressedCallback
import app.adapter.binder.ItemBinder
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.search.SearchActivity
import app.ui.binding.ItemBottomTipsBinding
import app.ui.binding.ItemRecommendLeftImageWithSubtitleBinding
import app.popup.InviteCodeTipPopup as PopupDialog
import util.DisplayUtils
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import com.drake.spannable.replaceSpan
import popup.PopupSettings as DialogConfig
import com.lxj.xpopup.core.BasePopupView
import com.drake.brv.utils.addModels
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.welbeno.common.utils.BaseExtension as Res

/*
* 解析：
* 搜索页用到的单参数回调，由 variant 决定处理哪一种结果
* */
class SearchActivityHandler(
    val activity: SearchActivity,
    val variant: Int,
) : (Any?) -> Unit {

    /**
     * A null result, or one of the wrong type for the variant, fails that branch's cast with an
     * exception.
     */
    override fun invoke(result: Any?) {
        when (variant) {

            0 -> {
                // 首次搜索结果
                val detail = result as CatalogDetail
                // A null or empty list counts as no results, so the empty state is shown rather
                // than an empty list.
                if (detail.list.isNullOrEmpty().not()) {
                    activity.updateState(SearchState.SEARCH_RESULT)
                    // Footers are cleared first because an earlier keyword's load-more may have
                    // left the no-result footer, and the new models replace the list instead of
                    // appending to it.
                    activity.binding.rvSearchResult.bindingAdapter.clearFooters()
                    activity.binding.rvSearchResult.models = detail.list
                } else {
                    activity.updateState(SearchState.SEARCH_EMPTY)
                }
            }

            1 -> {
                val holder = result as BindingViewHolder
                // The model decides the layout: Comic rows get the cover-and-subtitle binding,
                // String rows get the tip binding, and any other model is left unbound.
                when (val item = holder.getModel<Any?>()) {
                    is Comic -> {
                        // 视图绑定按名字 "a" 反射创建，并缓存在 holder 上
                        val binding = holder.viewBinding?.let { it as ItemRecommendLeftImageWithSubtitleBinding }
                            ?: run {
                                // The binding is created once per holder by calling the generated
                                // static bind(View) method and is then stored in
                                // holder.viewBinding, so a recycled holder reuses it; a null
                                // return becomes a NullPointerException.
                                val created = ItemRecommendLeftImageWithSubtitleBinding::class.java
                                    .getMethod("bind", View::class.java)
                                    .invoke(null, holder.itemView)
                                    ?: throw NullPointerException("null cannot be cast to non-null type com.dratedor.oversea.comic.databinding.ItemRecommendLeftImageWithSubtitleBinding")
                                val b = created as ItemRecommendLeftImageWithSubtitleBinding
                                holder.viewBinding = b
                                b
                            }
                        val firstTextView = binding.firstText
                        val roundImage = binding.ivImage
                        val url = item.vThumb
                        // The cover loads asynchronously through Coil's shared loader straight
                        // into the image view, with a crossfade, and bg_cover is shown both while
                        // loading and when the request fails.
                        val imageLoader = Coil.imageLoader(roundImage.context)
                        val request = ImageRequestBuilder(roundImage.context)
                        request.data(url)
                        request.target(roundImage)
                        request.crossfade(true)
                        request.placeholder(R.drawable.bg_cover)
                        request.error(R.drawable.bg_cover)
                        imageLoader.enqueue(request.build())
                        val itemTitle: String = item.title
                        // Matching ignores case: the keyword is located in the lowercased title
                        // and that range is cut from the original title. For example, title "One
                        // Piece" and keyword "piece" give startIndex 4 and endIndex 9, so "Piece"
                        // is passed to replaceSpan.
                        val startIndex = itemTitle.lowercase().indexOf(
                            activity.viewModel.currentKeyword.lowercase()
                        )
                        val endIndex =
                            startIndex + activity.viewModel.currentKeyword.length
                        firstTextView.text =
                            if (startIndex != -1 && endIndex <= item.title.length)
                                item.title.replaceSpan(
                                    item.title.substring(startIndex, endIndex),
                                    replacement = ItemBinder(27),
                                )
                            else
                                item.title
                        binding.secondText.text = item.describe
                    }

                    is String -> {
                        val b = holder.viewBinding?.let { it as ItemBottomTipsBinding }
                            ?: run {
                                val created = ItemBottomTipsBinding::class.java
                                    .getMethod("bind", View::class.java)
                                    .invoke(null, holder.itemView)
                                    ?: throw NullPointerException("null cannot be cast to non-null type com.dratedor.oversea.comic.databinding.ItemBottomTipsBinding")
                                val b = created as ItemBottomTipsBinding
                                holder.viewBinding = b
                                b
                            }
                        val textView = b.textView
                        // Only a 20dp top padding, converted to pixels, is set, and the tip text
                        // is the String model itself.
                        textView.setPadding(
                            0,
                            DisplayUtils.dpToPx(20.0f).toInt(),
                            0,
                            0,
                        )
                        textView.text = item
                    }
                }
            }

            2 -> {
                // 加载更多的搜索结果
                val detail = result as CatalogDetail
                // finishLoadMore runs before the list check, so the load-more indicator stops
                // whether or not a page arrived.
                activity.binding.stateView.finishLoadMore()
                if (detail.list.isNullOrEmpty().not()) {
                    activity.binding.rvSearchResult.addModels(detail.list)
                } else {
                    // An empty page is treated as the end of the results: the no-result string is
                    // appended as a footer row and further load-more is switched off.
                    activity.binding.rvSearchResult.bindingAdapter.addFooter(
                        Res.getString(R.string.str_no_result)
                    )
                    activity.binding.stateView.setEnableLoadMore(false)
                }
            }

            3 -> {
                // 猜你喜欢
                activity.binding.rvGuessLike.models = result as List<Any?>
            }

            4 -> {
                // 搜索历史
                val list = result as List<String>
                // The history section is hidden when the list is empty. activity.historyList is
                // cleared and refilled so that the duplicate check in the editor listener sees the
                // same keywords the list shows.
                activity.binding.historyLayout.isVisible =
                    list.isEmpty().not()
                activity.historyList.clear()
                activity.historyList.addAll(list)
                activity.binding.rvSearchHistory.models = list
            }

            5 -> {
                // [是否通过检查, 关键词]
                val state = result as List<*>
                // Element 0 is the check flag and element 1 is the keyword, the order in which
                // saveTips builds the pair.
                val accepted = state[0] as Boolean
                val keyword = state[1] as String
                // An accepted invite code opens the invite-code tip instead of searching; a rejected one
                // falls through to a normal search.
                if (accepted) {
                    // The popup is set so that outside taps and back presses do not dismiss it,
                    // while dragging, a shadow background, the show animation and moving up with
                    // the keyboard are enabled.
                    val config = DialogConfig()
                    config.autoDismiss = true
                    config.maxHeight = 0
                    config.atView = null
                    config.hasShadowBg = true
                    config.enableShowAnimation = true
                    config.offsetX = 0
                    config.offsetY = 0
                    config.enableDrag = true
                    config.moveUpToKeyboard = true
                    config.dismissOnTouchOutside = false
                    config.dismissOnBackPressed = false
                    val dialog: BasePopupView = PopupDialog(activity, 0)
                    dialog.popupInfo = config
                    dialog.show()
                } else {
                    activity.viewModel.search(keyword)
                }
            }

            else -> {
                // The cast only asserts the argument's type; the back handling itself is left to
                // activity.handleBack.
                result as OnBackPressedCallback
                activity.handleBack()
            }
        }
    }
}
