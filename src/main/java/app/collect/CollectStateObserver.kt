/*
 * Applies view model results to the collect screen and binds each collect list item, with kind
 * choosing the branch. Kind 0 replaces the list, updates the shared collect count and edit
 * controls, and shows the recommend area when the list is null or empty. Kind 1 appends a page,
 * kind 2 fills the recommendations, and kind 3 leaves edit mode after a successful delete. The
 * item branch reads the fragment's editMode and each comic's checked flag, so a full rebind
 * reflects any change to either.
 */
package app.collect

import android.view.View
import app.ui.actions.DebouncedClickListener
import app.comic.ui.ClickHandler as ViewClickListener
import base.ui.BaseEvent
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.dratedor.oversea.comic.databinding.FragmentCollectBinding
import com.dratedor.oversea.comic.databinding.ItemComicWithCheckBinding
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic
import org.greenrobot.eventbus.EventBus
import coil.Coil
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import recycler.RecyclerViewUtils
import session.UserSession

/**
 * Kinds 0 to 3 observe the view model's live data; any other kind binds one collect list item from
 * a BindingViewHolder.
 */
class CollectStateObserver(val fragment: CollectFragment, val kind: Int) :
    Function1<Any?, Any?> {
    /**
     * Kinds 0 to 3 return from inside the when. Every other kind falls through to the item binding
     * below.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val res = p1 as CatalogDetail?
                val mb = fragment.binding!! as FragmentCollectBinding
                // Called before the null check, so the refresh spinner stops even when the result
                // is null.
                mb.collectRefreshLayout.finishRefresh()
                if (res != null) {
                    val rv = mb.collectRecyclerView
                    RecyclerViewUtils.setModels(rv, res.list)
                    val list: Collection<Comic>? = res.list
                    if (list != null && !list.isEmpty()) {
                        // The shared count follows the list size, for example 12 comics give 12. A
                        // null result or an empty list sets it to 0.
                        UserSession.collectCount.update(res.list!!.size)
                        val adapter = fragment.collectAdapter
                        fragment.allSelected = adapter.isCheckedAll()
                        // These listeners are set again on every non-empty first page, and each
                        // call replaces the previous listener.
                        mb.selectAllView.setOnClickListener(ViewClickListener(fragment, 10))
                        val q: View = mb.vMarkDelete
                        q.setOnClickListener(DebouncedClickListener(fragment, 4))
                        mb.ivSelectAll.setImageResource(
                            if (fragment.allSelected) 2131755061 else 2131755064
                        )
                        // The recommend area is hidden (8) while the collection has items and
                        // shown (0) otherwise.
                        mb.recommendRefreshLayout.setVisibility(8)
                    } else {
                        UserSession.collectCount.update(0)
                        mb.recommendRefreshLayout.setVisibility(0)
                    }
                } else {
                    UserSession.collectCount.update(0)
                    mb.recommendRefreshLayout.setVisibility(0)
                }
                return Unit
            }

            1 -> {
                val res = p1 as CatalogDetail?
                val mb = fragment.binding!! as FragmentCollectBinding
                // The load-more spinner always stops. A null result appends nothing.
                mb.collectRefreshLayout.finishLoadMore()
                if (res != null) {
                    val comics = res.list
                    RecyclerViewUtils.addModels(mb.collectRecyclerView, comics, 6)
                }
                return Unit
            }

            2 -> {
                // A null list leaves the current recommendations in place.
                val list = p1 as List<*>?
                if (list != null) {
                    val b = fragment.binding!! as FragmentCollectBinding
                    RecyclerViewUtils.setModels(b.collectRecommendRecyclerView, list)
                }
                return Unit
            }

            3 -> {
                // The cast fails on null. When the result is false, nothing changes and the screen
                // stays in edit mode.
                val it = p1 as Boolean
                if (it) {
                    EventBus.getDefault().post(BaseEvent(1027, true))
                    val b = fragment.binding!! as FragmentCollectBinding
                    b.editGroup.setVisibility(8)
                    val adapter = fragment.collectAdapter
                    // Clearing editMode before the refresh means the items rebound after the
                    // refresh hide their check images.
                    fragment.editMode = false
                    fragment.viewModel
                        .refresh()
                }
                return Unit
            }
        }
        val holder = p1 as BindingViewHolder
        val data = holder.getModel() as Comic
        val existing = holder.viewBinding
        val b2: ItemComicWithCheckBinding
        // The binding is cached on the holder, so the reflective bind call runs only the first
        // time a holder is bound.
        if (existing == null) {
            // The item binding is created through its static bind method, looked up by name
            val invoke = ItemComicWithCheckBinding::class.java.getMethod(
                "bind",
                View::class.java
            ).invoke(null, holder.itemView)
            b2 = invoke as ItemComicWithCheckBinding
            holder.viewBinding = b2
        } else {
            b2 = existing as ItemComicWithCheckBinding
        }

        val view = b2.imageView
        b2.textView.setText(data.title)

        val coverView = b2.ivCover
        val coverImageUrl = data.vThumb

        // Loads the comic's vThumb into the cover, using the same drawable while loading and on
        // error, with a crossfade.
        val loader = Coil.imageLoader(coverView.context)
        val builder = ImageRequestBuilder(coverView.context)
        builder.data(coverImageUrl)
        builder.target(coverView)
        builder.placeholder(2131755131)
        builder.error(2131755131)
        builder.crossfade(true)

        loader.enqueue(builder.build())
        val g = b2.group
        // The badge group shows only when the comic, the config and the user all have the flag set
        // to 1. A null config or user makes the whole check false. For example, with the comic and
        // config at 1 and no user, the group is hidden.
        val waitingAreaFree = data.isWaitingAreaFree == 1 &&
            UserSession.config?.waitingAreaFree == 1 &&
            UserSession.user?.waitingAreaFree == 1
        g.setVisibility(
            if (waitingAreaFree) 0 else 8
        )
        // The check image is shown only in edit mode, and its icon follows data.checked.
        view.setVisibility(
            if (!fragment.editMode) 8 else 0
        )
        view.setImageResource(
            if (data.checked) 2131755061 else 2131755064
        )
        return Unit
    }
}
