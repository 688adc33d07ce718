/*
 * Shows the reader's chapter list in a popup. setChapters fills chapters and a display copy that
 * follows the reversed flag. setupContent builds the views and installs the adapter.
 * refreshContent and setCheck later keep the list and its checked row in step. The current chapter
 * is kept in chapter order in checkedIndex and turned into a row index only when it is applied.
 * When a row is tapped, ChapterAdapterCallback writes selectedChapter and selectedPosition back
 * onto this popup before dismissing it.
 */
package app.reader

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.comic.AppDataStores
import app.comic.ui.ClickHandler
import app.gaid.DeviceInfo
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import session.UserSession
import app.ui.actions.DebouncedClickListener
import app.ui.binding.ChapterListBinding
import app.ui.popup.BasePopup
import androidx.viewbinding.ViewBindings
import com.welbeno.common.utils.BaseExtension
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.lxj.xpopup.widget.PopupDrawerLayout
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.read.ReadActivity

class ChapterListPopup(context: ReadActivity) : BasePopup(context) {
    /**
     * Chapters in server order after the svip filtering in setChapters; indexOfChapter searches
     * this list, not the displayed one.
     */
    private var chapters: List<Chapter>? = null
    /**
     * The list the adapter shows: chapters as it is, or a reversed copy when reversed is true.
     */
    var displayChapters: List<Chapter>? = null
    var reversed: Boolean = false
    var comic: Comic? = null
    /**
     * Position of the current chapter in chapters order; when reversed it becomes row size - 1 -
     * checkedIndex.
     */
    private var checkedIndex: Int = 0
    var pageListener: ReadActivityBiCallback? = null
    var seeMoreListener: ReadPageAction? = null
    var binding: ChapterListBinding? = null
    var selectedChapter: Chapter? = null
    var selectedPosition: Int = 0
    /**
     * Set by setChapters and applied to the see-more icon in refreshContent.
     */
    private var hasSvipChapter: Boolean = false

    init {
        Paint()
        ArgbEvaluator()
        drawerLayout = findViewById<PopupDrawerLayout>(2131362080)
        drawerContentContainer = findViewById<FrameLayout>(2131362079)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_read_chapter_list

    override fun setupContent() {
        val popupImplView = this.getPopupImplView()
        // Binds the layout by hand; the id of the first missing view is reported
        var id = 2131362214
        run {
            // These views are only checked for presence and are not kept in the binding.
            if (ViewBindings.findChildViewById<View>(popupImplView, id) as Guideline? == null) return@run
            id = 2131362215
            val divider = ViewBindings.findChildViewById<View>(popupImplView, id) ?: return@run
            id = 2131362319
            if (ViewBindings.findChildViewById<View>(popupImplView, id) as ImageView? == null) return@run
            id = 2131362365
            val ivSeeMore = ViewBindings.findChildViewById<View>(popupImplView, id) as ImageView? ?: return@run
            id = 2131362541
            val tvVipTip = ViewBindings.findChildViewById<View>(popupImplView, id) as TextView? ?: return@run
            id = 2131362628
            val recyclerView = ViewBindings.findChildViewById<View>(popupImplView, id) as RecyclerView? ?: return@run
            id = 2131362856
            val tvChapterCount = ViewBindings.findChildViewById<View>(popupImplView, id) as TextView? ?: return@run
            id = 2131362857
            if (ViewBindings.findChildViewById<View>(popupImplView, id) as TextView? == null) return@run
            id = 2131362858
            val tvTitle = ViewBindings.findChildViewById<View>(popupImplView, id) as TextView? ?: return@run
            id = 2131362859
            val tvStatus = ViewBindings.findChildViewById<View>(popupImplView, id) as ShapeTextView? ?: return@run
            id = 2131363053
            val sortButton = ViewBindings.findChildViewById<View>(popupImplView, id) as ShapeView? ?: return@run
            id = 2131363055
            val bottomLine = ViewBindings.findChildViewById<View>(popupImplView, id) ?: return@run

            // Reached only when every lookup succeeded; the return at the end of run skips the
            // throw below.
            val binding = ChapterListBinding(
                popupImplView as ConstraintLayout, divider, ivSeeMore, tvVipTip, recyclerView,
                tvChapterCount, tvTitle, tvStatus, sortButton, bottomLine
            )
            this.binding = binding

            val vipUser = DeviceInfo.isVip2To10()
            tvVipTip.visibility = if (vipUser) View.GONE else View.VISIBLE

            val comic = this.comic
            // When DeviceInfo.isVip1OrGuest() holds and the comic has isHaveCoinChapter == 1, the
            // warning is filled with comic.coinChapterCount. The same readers otherwise get
            // vip_chapter_tip unless isHaveCoinChapter is not exactly 0. Every other reader gets
            // vip_chapter_tip_1.
            val text = if (DeviceInfo.isVip1OrGuest() && comic != null && comic.isHaveCoinChapter == 1) {
                context.getString(R.string.chapter_count_warning, comic.coinChapterCount)
            } else if (DeviceInfo.isVip1OrGuest()) {
                val comic = this.comic
                // A null comic gives null != 0, which is true, so it also gets vip_chapter_tip_1.
                if (comic?.isHaveCoinChapter != 0) {
                    BaseExtension.getString(R.string.vip_chapter_tip_1)
                } else {
                    BaseExtension.getString(R.string.vip_chapter_tip)
                }
            } else {
                BaseExtension.getString(R.string.vip_chapter_tip_1)
            }
            tvVipTip.text = text

            tvVipTip.setOnClickListener(DebouncedClickListener(this, 18))

            // toString() on a null title shows the text "null".
            tvTitle.text = comic?.title.toString()
            tvStatus.text = AppDataStores.getAppString(if (comic?.isEnd == 1) R.string.work_completed_short else R.string.update_fr)
            // Only isEnd == 1 picks the first color; anything else, including a null comic, gets
            // the second.
            val parseColor = Color.parseColor(if (comic?.isEnd == 1) "#FC624E" else "#4EA3FC")
            tvStatus.shapeDrawableBuilder?.setSolidColor(parseColor)?.intoBackground()

            // Counts chapters, not displayChapters; with a null list the count shows "null".
            tvChapterCount.text = String.format(AppDataStores.getAppString(R.string.total_chapters), chapters?.size.toString())
            sortButton.setOnClickListener(com.youth.banner.adapter.a_2(1, this, binding))
            ivSeeMore.setOnClickListener(ClickHandler(this, 5))

            this.binding?.let {
                // The adapter is created through ChapterAdapterCallback with callType 0 and then
                // given the display list.
                it.recyclerView.setup(ChapterAdapterCallback(this, 0)).models = displayChapters
            }

            val list = displayChapters
            if (list?.isNotEmpty() == true) {
                // With 10 rows, reversed on and checkedIndex 2, row 7 is checked.
                val index = if (reversed) list.size - 1 - checkedIndex else checkedIndex
                this.binding?.let { it.recyclerView.bindingAdapter.setChecked(index, true) }
            }
            return
        }
        // Reached only when a lookup failed; getResourceName turns the last id tried into its
        // resource name for the message.
        val resourceName = popupImplView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun refreshContent() {
        val currentBinding = binding
        // Re-applies displayChapters and then the checked row on each refresh; a null binding
        // skips both.
        currentBinding?.let { it.recyclerView?.let { recycler -> recycler.models = displayChapters } }
        // Exceptions from setChecked are printed and swallowed, so the see-more icon below is
        // still updated.
        try {
            displayChapters?.takeIf { list -> list.isNotEmpty() }?.let {
                val index = if (reversed) it.size - 1 - checkedIndex else checkedIndex
                binding?.let { current -> current.recyclerView?.let { recycler -> recycler.bindingAdapter.setChecked(index, true) } }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val binding2 = binding
        if (binding2 != null) {
            binding2.ivSeeMore?.visibility = if (hasSvipChapter) 0 else 8
        }
    }

    /**
     * The position is stored first, so setupContent or refreshContent re-apply it later even when
     * the list is empty or no binding exists yet.
     */
    fun setCheck(position: Int) {
        checkedIndex = position
        try {
            val list = displayChapters
            if (list?.isNotEmpty() == true) {
                val index = if (reversed) list.size - 1 - position else position
                binding?.let { it.recyclerView?.let { recycler -> recycler.bindingAdapter.setChecked(index, true) } }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the index of the first chapter whose chapter_id equals chapterId. A null list or no
     * match gives 0, the same result as a match on the first chapter.
     */
    fun indexOfChapter(chapterId: String?): Int {
        chapters?.forEachIndexed { index, chapter -> if (chapter.chapter_id == chapterId) return index }
        return 0
    }

    fun setChapters(chapterList: List<Chapter>) {
        // Logged-in users whose isVip is not 1 get false. Users with isVip 1, or no user at all,
        // get true if any chapter has svip == 1.
        hasSvipChapter = if (UserSession.user?.isVip != 1 && UserSession.user != null) false else chapterList.any { it.svip == 1 }
        val filtered = ArrayList<Chapter>()
        for (chapter in chapterList) {
            // Only svip == 0 chapters are kept, so any other svip value is left out.
            if (chapter.svip == 0) filtered.add(chapter)
        }
        // The same user test picks the full list for logged-in users whose isVip is not 1 and the
        // filtered list otherwise, so hasSvipChapter is true only when svip == 1 chapters were
        // dropped.
        chapters = if (UserSession.user?.isVip != 1 && UserSession.user != null) chapterList else filtered
        // reversed() builds a new list; chapters itself stays in server order.
        displayChapters = if (reversed) chapters?.reversed() else chapters
        // If the views exist the adapter is updated now; otherwise setupContent picks the list up
        // when it runs.
        binding?.let { it.recyclerView.models = displayChapters }
    }

    fun setSeeMoreChapterTipClickListener(seeMoreChapterTipClickListener: ReadPageAction) {
        seeMoreListener = seeMoreChapterTipClickListener
    }
}
