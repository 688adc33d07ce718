/*
 * Configures the three search lists and handles their row clicks, picking a branch by variant.
 * Setup variants take a BindingAdapter and its RecyclerView. Each registers its model types with a
 * layout binding, placed in the interface pool or the type pool depending on whether the class is
 * an interface, then attaches a bind callback and wires one clicked view to a new instance set to
 * a click variant. Click variants take the holder and a position, read the holder's model and open
 * a reader page or search again.
 */
package app.search

import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapter.binder.ItemBinder
import blocks.KeywordBlocks
import com.dratedor.oversea.advertise.AdvertiseEventManager
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.search.SearchActivity
import helper.DialogHelper
import app.adapter.binding.ItemBinding
import java.lang.reflect.Modifier
import app.reader.ReaderNavigator
import session.UserSession
import kotlin.reflect.typeOf

/*
* 解析：
* variant 0~2 配置三个 RecyclerView：推荐列表（Recommend）、搜索结果列表（Comic、String）、搜索历史列表（String）
* variant 3~5 分别是推荐、搜索历史、搜索结果的条目点击事件；点击搜索历史会填充输入框并发起搜索
* */
class SearchRecyclerSetup(
    val activity: SearchActivity,
    val variant: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Arguments are cast without checks, so pairing a variant with the wrong arguments throws; in
     * the click branches p2 is only asserted to be an Int.
     */
    override fun invoke(p1: Any?, p2: Any?) { when (variant) {

        0 -> {
            val setup = p1 as BindingAdapter
            p2 as RecyclerView
            //推荐适配器
            if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                setup.interfacePool[typeOf<Recommend>()] = ItemBinding(2, 7)
            } else {
                setup.typePool[typeOf<Recommend>()] = ItemBinding(2, 8)
            }

            setup.onBind(ItemBinder(25))

            setup.onClick(R.id.cardView, block = SearchRecyclerSetup(activity, 3))
        }

        1 -> {
            val setup = p1 as BindingAdapter
            p2 as RecyclerView
            if (Modifier.isInterface(Comic::class.java.modifiers))
                setup.interfacePool[typeOf<Comic>()] = ItemBinding(2, 11)
            else
                setup.typePool[typeOf<Comic>()] = ItemBinding(2, 12)
            if (Modifier.isInterface(String::class.java.modifiers))
                setup.interfacePool[typeOf<String>()] = ItemBinding(2, 13)
            else
                setup.typePool[typeOf<String>()] = ItemBinding(2, 14)
            // Result rows are bound by the handler's variant 1, which picks the Comic or String
            // binding for each row.
            setup.onBind(
                SearchActivityHandler(
                    activity = activity,
                    variant = 1
                )
            )
            // The result click is wired to the cancel view id, so only taps on that view open the
            // comic.
            setup.onClick(R.id.cancel, block = SearchRecyclerSetup(activity, 5))
        }

        2 -> {
            val setup = p1 as BindingAdapter
            p2 as RecyclerView
            if (Modifier.isInterface(String::class.java.modifiers)) {
                setup.interfacePool[typeOf<String>()] = ItemBinding(2, 9)
            } else {
                setup.typePool[typeOf<String>()] = ItemBinding(2, 10)
            }
            setup.onBind(ItemBinder(26))

            // History rows respond to taps on the clearHistory view id, which are handled by
            // variant 4.
            setup.onClick(R.id.clearHistory, block = SearchRecyclerSetup(activity, 4))
        }

        3 -> {
            val holder = p1 as BindingViewHolder
            p2 as Int
            ReaderNavigator.openRecommend(activity, holder.getModel<Any?>() as Recommend, "searchPage")
        }

        4 -> {
            val holder = p1 as BindingViewHolder
            p2 as Int
            val keyword = holder.getModel<Any?>() as String
            // The keyword is put into the search box with the cursor at its end, and the keyboard
            // is hidden before either path below runs.
            activity.binding.etSearch.setText(
                keyword
            )
            activity.binding.etSearch
                .setSelection(
                    keyword.length
                )
            DialogHelper.hideKeyboard(activity)
            // A missing config counts as no invite codes. A keyword found in the list starts a
            // check request whose result is cast to Boolean and stored through saveTips into
            // keywordState as a [flag, keyword] pair. Any other keyword is searched right away.
            val inviteCodeList = UserSession.config?.inviteCodeList ?: emptyList()
            if (inviteCodeList.contains(keyword)) {
                val viewModel = activity.viewModel
                viewModel.launch(
                    block = { viewModel.searchKeywordTips(keyword) },
                    onSuccess = { accepted ->
                        viewModel.saveTips(
                            accepted = accepted as Boolean,
                            keyword = keyword,
                        )
                    },
                    onComplete = KeywordBlocks(viewModel, keyword, null, 9),
                    showLoading = false,
                )
            } else {
                // 搜索
                activity.viewModel.search(keyword)
            }
        }

        else -> {
            val holder = p1 as BindingViewHolder
            p2 as Int
            val item = holder.getModel<Any?>() as Comic
            ReaderNavigator.openComic(activity, item, "searchSuccess")
            // After the reader opens, the click is reported with the comic's id under the key
            // comic_ID.
            AdvertiseEventManager.searchNullComicClick(
                activity, mapOf("comic_ID" to item.id)
            )
        }
    }}
}
