/*
 * Builds the problem-report popup. It shows issueTags in a flexbox list and mirrors the titles of
 * selected tags as chips in the input layout, whose text field is capped at 300 characters.
 * issueTags is read when bindViews runs, so later changes only show after refreshAll. Close and
 * submit are handled by IssueEditClickListener with codes 0 and 1.
 */
package app.popup

import android.content.Context
import android.text.InputFilter
import com.google.android.flexbox.FlexboxLayoutManager
import com.dratedor.oversea.comic.R
import popupbase.BasePopup
import app.binder.IssueTagBinderTag
import app.listener.IssueEditFocusListener
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.ui.binding.IssueEditBinding
import app.reader.ReadActivityBiCallback
import app.comic.AppDataStores

class IssueEditPopup(context: Context) : BasePopup(context) {
    /**
     * This is public so IssueEditClickListener can read the input layout. It is assigned in
     * bindViews.
     */
    lateinit var binding: IssueEditBinding
    var onSubmit: ReadActivityBiCallback? = null
    /**
     * refreshChips and the submit listener both treat null as an empty list.
     */
    var issueTags: List<IssueTagUi>? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_issue_edit

    override fun bindViews() {
        binding = IssueEditBinding.bind(popupImplView)
        binding.rvIssueTags.layoutManager = FlexboxLayoutManager(context)
        binding.rvIssueTags.setup(IssueTagBinderTag(this, 12))
        binding.layout.setHint(AppDataStores.getAppString(R.string.input_tip))
        // The length filter blocks typing or pasting past 300 characters, and the submit listener
        // adds the lower bound of 4 for non-blank text.
        binding.layout.editText.filters = arrayOf(InputFilter.LengthFilter(300))
        refreshTags()
        refreshChips()

        binding.ivClose.setOnClickListener(IssueEditClickListener(this,0))

        // 焦点变化监听
        binding.layout.editText.onFocusChangeListener=IssueEditFocusListener(this, 2)

        // 提交
        binding.tvSubmitIssue.setOnClickListener(IssueEditClickListener(this,1))

    }

    /**
     * Call this after changing any tag's selected flag, because the list and the chips are
     * rendered separately from the same issueTags.
     */
    fun refreshAll() {
        refreshTags()
        refreshChips()
    }

    fun refreshTags() {
        binding.rvIssueTags.models = issueTags
    }

    fun refreshChips() {
        val chips = issueTags
            .orEmpty()
            .asSequence()
            .filter { it.selected } // 只要选中的tag
            .map { it.raw.title } // 映射为string
            .toList()
        binding.layout.setChips(chips)
    }
}
