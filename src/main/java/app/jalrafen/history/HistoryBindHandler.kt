/*
 * Callbacks that fill a HistoryFragment's reading-history screen, with type deciding what the
 * single argument is: a row holder, the history list, a delete-result flag, the recommendation
 * list or the banner ads. History rows follow the fragment's editing flag and each entity's
 * checked state. List updates cache the adapter on the fragment, sync the select-all icon and
 * publish the count to UserSession. A successful delete leaves edit mode and reloads history,
 * which comes back through the list branch.
 */
package app.jalrafen.history

import org.greenrobot.eventbus.EventBus
import android.view.View
import app.comic.AppDataStores as StringUtils
import session.UserSession
import base.ui.BaseEvent
import coil.load
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.ItemComicWithCheckHorizontalBinding
import com.dratedor.oversea.comic.model.Ad
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import span.ColorSpan

class HistoryBindHandler(val fragment: HistoryFragment, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                val data = holder.getModel<ComicEntity>()
                val itemBinding = holder.getBinding<ItemComicWithCheckHorizontalBinding>()
                val checkImage = itemBinding.imageView
                itemBinding.subtitleText.text = data.comicName
                itemBinding.ivCover.load(data.comicCover) {
                    placeholder(R.drawable.cover_default_img)
                    error(R.drawable.cover_default_img)
                    crossfade(true)
                }
                val latest = StringUtils.getString(R.string.home_latest_update)
                // A fixed label in one color is followed by the chapter name in another; a null
                // chapterName is shown as the text "null".
                itemBinding.titleText.text = latest.setSpan(ColorSpan("#8B8E8F"), 0, latest.length).addSpan(
                    data.chapterName.toString(),
                    ColorSpan("#4EA3FC")
                )
                // The checkbox is visible only while editing, and its icon mirrors data.checked,
                // which the onChecked callback in HistorySetupHandler updates.
                checkImage.visibility = if (fragment.editing) View.VISIBLE else View.GONE
                checkImage.setImageResource(if (data.checked) R.drawable.shap_select else R.drawable.shap_unselect)
                // The group shows only when the comic id is in the waiting-free list and both
                // config and user have waitingAreaFree equal to 1; a null config or user hides it.
                itemBinding.group.visibility =
                    if (UserSession.waitingFreeComicIds.contains(data.comicId)
                        && UserSession.config?.waitingAreaFree == 1
                        && UserSession.user?.waitingAreaFree == 1
                    ) View.VISIBLE else View.GONE
            }
            1 -> {
                val list = p1 as List<Any?>?
                fragment.binding.historyRecyclerView.models = list
                // The adapter, the loaded flag and the button listeners are only set up for a
                // non-empty list, and HistoryClickListener relies on historyAdapter being cached
                // here first.
                if (!list.isNullOrEmpty()) {
                    val adapter = fragment.binding.historyRecyclerView.bindingAdapter
                    fragment.historyAdapter = adapter
                    // loaded holds whether every row is checked and drives the select-all icon
                    // just below.
                    fragment.loaded = adapter.isCheckedAll()
                    fragment.binding.selectAllButton.setOnClickListener(HistoryClickListener(fragment, 0))
                    fragment.binding.deleteButton.setOnClickListener(HistoryClickListener(fragment, 1))
                    fragment.binding.selectAllImage.setImageResource(
                        if (fragment.loaded) R.drawable.shap_select else R.drawable.shap_unselect
                    )
                    // The shared history count follows the list size: 7 entries publish 7, while a
                    // null or empty list publishes 0 and shows the empty layout.
                    UserSession.historyCount.update(list.size)
                    fragment.binding.emptyLayout.visibility = View.GONE
                } else {
                    UserSession.historyCount.update(0)
                    fragment.binding.emptyLayout.visibility = View.VISIBLE
                }
            }
            // A false result does nothing; true hides the delete bar, leaves edit mode and reloads
            // history for the signed-in user, or for the visitor id when no user is set.
            2 -> if (p1 as Boolean) {
                EventBus.getDefault().post(BaseEvent(1025, true))
                fragment.binding.clDelete.visibility = View.GONE
                // the adapter must already have been set up at this point
                fragment.historyAdapter
                fragment.editing = false
                fragment.viewModel.loadHistory(UserSession.user?.id ?: UserSession.visitorId)
            }
            // Type 3 replaces the recommendation list shown on this screen.
            3 -> fragment.binding.historyRecommendRecyclerView.models = p1 as List<Any?>?
            else -> (p1 as List<Ad>).takeIf { it.isNotEmpty() }?.let { list ->
                fragment.binding.historyBanner.visibility = View.VISIBLE
                val banner = fragment.binding.historyBanner
                // refreshData is queued on the banner's message queue instead of running inline.
                banner.post {
                    banner.refreshData(list)
                }
            }
        }
    }
}
