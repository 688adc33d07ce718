/*
 * Fills the chapter list screen from a single function object whose meaning is chosen by kind.
 * Kind 0 takes a Comic and fills the header, and kind 1 takes the row models and hands them to the
 * RecyclerView; both then call updateTailItem on the activity. Any other kind binds one row
 * holder, picking the branch from the type of the holder's model. This lets one class serve as the
 * data observer and as the adapter's bind callback.
 */
package chapterlist

import android.view.View
import coil.imageLoader
import coil.request.ImageRequest
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.dratedor.oversea.comic.R
import app.ui.binding.IconTextItemBinding as ItemChapterListBinding
import com.dratedor.oversea.comic.databinding.ItemChapterListIncludeSvipTipBinding
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.drake.spannable.replaceSpan
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

class ChapterListBinder(private val activity: ChapterListActivity, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A null Comic leaves the header, coin count and tail item unchanged.
                val comic = p1 as Comic?
                if (comic != null) {
                    val imageView = activity.binding.ivImage
                    val hThumb = comic.hThumb
                    val imageLoader = imageView.context.imageLoader
                    // The placeholder is also the error image, so a failed or missing hThumb still
                    // shows the placeholder.
                    val imageRequest = ImageRequest.Builder(imageView.context).apply {
                        data(hThumb)
                        target(imageView)
                        crossfade(true)
                        placeholder(R.mipmap.ic_comic_placeholder)
                        error(R.mipmap.ic_comic_placeholder)
                    }.build()
                    imageLoader.enqueue(imageRequest)
                    activity.binding.collapsingToolbar.title = comic.title
                    comic.isHaveCoinChapter
                    // The count is stored before updateTailItem so the tail row is rebuilt from
                    // the new value.
                    activity.coinChapterCount = comic.coinChapterCount
                    activity.updateTailItem()
                }

            }

            1 -> {
                val list = p1 as List<Any?>?
                activity.binding.rvChapterList.models = list
                // isLoaded is set before updateTailItem so the tail refresh sees the list as
                // loaded.
                activity.isLoaded = true
                activity.updateTailItem()
            }

            else -> {
                // Int and PlaceholderTag models use the same layout, so both branches read
                // ItemChapterListIncludeSvipTipBinding.
                val holder = p1 as BindingAdapter.BindingViewHolder
                val chapter = holder.getModel<Any?>()
                if (chapter is Int) {
                    val binding = holder.getBinding<ItemChapterListIncludeSvipTipBinding>()
                    // For chapter = 5 the formatted tip is searched for "5 bab", and only that
                    // text gets the 20dp size and colour spans.
                    binding.textView.text = activity.getString(
                        R.string.itemChapterListIncludeSvipTip,
                        chapter
                    ).replaceSpan("$chapter bab") {
                        listOf(AbsoluteSizeSpan(20, true), ForegroundColorSpan(0xFFFC624E.toInt()))
                    }
                } else if(chapter == PlaceholderTag) {
                    val binding = holder.getBinding<ItemChapterListIncludeSvipTipBinding>()
                    binding.textView.text = activity.getString(
                        R.string.itemChapterHeaderTip
                    )
                } else if (chapter is Chapter) {
                    // Icons are set per chapter: rightImage is hidden only when chapterPermissions
                    // is 1, and leftImage is shown only when chapterType is 2; a null title
                    // renders as "null".
                    val binding = holder.getBinding<ItemChapterListBinding>()
                    // svip
                    binding.rightImage.visibility =
                        if (chapter.chapterPermissions == 1) View.GONE else View.VISIBLE
                    // 更新
                    binding.actionButton.visibility =
                        if (chapter.is_new == 1) View.VISIBLE else View.GONE
                    // 金
                    binding.leftImage.visibility =
                        if (chapter.chapterType == 2) View.VISIBLE else View.GONE
                    // 章节
                    binding.labelText.text = "${chapter.title}"
                }
            }

        }
    }
}
