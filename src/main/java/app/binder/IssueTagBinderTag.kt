/*
 * Configures the issue popup's tag list adapter with a single row type, one binder for every row
 * and one click handler.
 */
package app.binder

import androidx.recyclerview.widget.RecyclerView
import app.adapter.binder.ClickHandler
import app.comic.pay.PayItemBinder
import app.popup.IssueEditPopup
import app.popup.IssueTagUi
import com.dratedor.oversea.comic.R
import com.drake.brv.BindingAdapter

/**
 * The setup block of [IssueEditPopup]'s tag list (kind 12, the one its caller passes): the issue tag
 * rows, bound by PayItemBinder's issue-tag branch, where a tap toggles the tag (ClickHandler's
 * issue-tag branch).
 */
class IssueTagBinderTag(private val popup: IssueEditPopup, private val kind: Int) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        adapter.addType<IssueTagUi>(R.layout.item_read_issue_tag)
        // Kind 22 selects the issue-tag branch of the shared binder.
        adapter.onBind(PayItemBinder(22))
        // Clicks are registered on the shape_text child only, so a tap elsewhere on a row does not
        // toggle the tag.
        adapter.onClick(R.id.shape_text, block = ClickHandler(17, popup, adapter))
    }
}
