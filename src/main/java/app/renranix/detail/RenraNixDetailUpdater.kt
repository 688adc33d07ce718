/*
 * Applies loaded data and expand events to the comic detail screen as a one-argument callback
 * whose mode picks the job: 0 takes a Comic, 1 a chapter list, and 2 or any other mode swaps the
 * expand icon. Mode 0 also wires the description's expand listener with instances in modes 2 and
 * 3, and the expand button with RenraNixDetailClickListener mode 1. Those handlers exist only
 * after a comic has been shown. A null value in mode 0 or 1 leaves the screen unchanged.
 */
package app.renranix.detail

import com.drake.brv.utils.models
import android.graphics.Color
import app.ui.binding.ActivityRenraNixComicDetailBinding
import coil.load
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.RenraNixDetailChapter
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailActivity
import page.PageState
import player.PlayerController
import util.DisplayUtils
import app.comic.BitmapProcessor
import app.comic.AppDataStores.getAppString
import kotlin.jvm.functions.Function1

class RenraNixDetailUpdater(
    val activity: RenraNixComicDetailActivity, val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            // Fills the header with the comic's details.
            0 -> {
                val comic = value as Comic?
                if (comic != null) {
                    val comicCoverImageView = (activity.binding as ActivityRenraNixComicDetailBinding).ivImage
                    // The cover and the background load the same hThumb URL, and only the
                    // BitmapProcessor transformation makes them differ. The background has no
                    // placeholder or error image.
                    comicCoverImageView.load(comic.hThumb) {
                        crossfade(true)
                        placeholder(2131755129)
                        error(2131755129)
                    }

                    val comicBlurredBgImageView = (activity.binding as ActivityRenraNixComicDetailBinding).ivBlurBg
                    comicBlurredBgImageView.load(comic.hThumb) {
                        transformations(BitmapProcessor())
                    }

                    (activity.binding as ActivityRenraNixComicDetailBinding).tvTitle.text = comic.title

                    (activity.binding as ActivityRenraNixComicDetailBinding).toolbar.title = comic.title

                    (activity.binding as ActivityRenraNixComicDetailBinding).tvDescribe.text = comic.describe
                    (activity.binding as ActivityRenraNixComicDetailBinding).tvDescribe.post(PlayerController(activity, 7))

                    // Only isEnd equal to 1 picks the first label and the #fc624e badge; 0 or any
                    // other value gets the second label and the #4ea3fc badge.
                    if (comic.isEnd == 1) {
                        (activity.binding as ActivityRenraNixComicDetailBinding).tvStatus.text = getAppString(2131951870)
                        (activity.binding as ActivityRenraNixComicDetailBinding).tvStatus.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#fc624e")).setRadius(DisplayUtils.dpToPx(2f)).intoBackground()
                    } else {
                        (activity.binding as ActivityRenraNixComicDetailBinding).tvStatus.text = getAppString(2131951873)
                        (activity.binding as ActivityRenraNixComicDetailBinding).tvStatus.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#4ea3fc")).setRadius(DisplayUtils.dpToPx(2f)).intoBackground()
                    }

                    (activity.binding as ActivityRenraNixComicDetailBinding).tvNowChapter.text = comic.nowChapter

                    (activity.binding as ActivityRenraNixComicDetailBinding).tvDescribe.setOnExpandListener(RenraNixDetailUpdater(activity, 2), RenraNixDetailUpdater(activity, 3))
                    (activity.binding as ActivityRenraNixComicDetailBinding).ivExpand.setOnClickListener(RenraNixDetailClickListener(activity, 1))
                }
            }

            // Shows the chapters and scrolls to the last read one.
            1 -> {
                val chapters = value as List<RenraNixDetailChapter>?
                if (chapters != null) {
                    // chapterList is the activity's own list, which the sort button also reverses
                    // in place. It is cleared and refilled rather than replaced, so both code
                    // paths keep working on one list.
                    val dataList = activity.chapterList
                    dataList.clear()
                    dataList.addAll(chapters)

                    // Fresh data arrives in server order, so it is reversed here to match the
                    // current sort flag; for example, chapters [1,2,3] with isReverseOrder true
                    // show as [3,2,1].
                    if (activity.isReverseOrder) {
                        dataList.reverse()
                    }
                    (activity.binding as ActivityRenraNixComicDetailBinding).rvChapterList.models = dataList

                    // The first chapter with lastRead equal to 1 in displayed order wins, so if
                    // several are flagged, the chosen one depends on the current sort.
                    var lastReadChapter: RenraNixDetailChapter? = null
                    for (i in dataList) {
                        if (i.lastRead == 1) {
                            lastReadChapter = i
                            break
                        }
                    }

                    lastReadChapter?.let {
                        // The index is taken after any reversal, so it matches the adapter
                        // position; with [3,2,1] and chapter 2 flagged, the index is 1.
                        val lastReadIndex = dataList.indexOf(it)
                        if (lastReadIndex != -1) {
                            (activity.binding as ActivityRenraNixComicDetailBinding).container.post(PageState(lastReadIndex, 3, activity))
                        }
                    }
                }
            }

            // Description expanded.
            2 -> {
                (activity.binding as ActivityRenraNixComicDetailBinding).ivExpand.setImageResource(2131755176)
            }

            // Description collapsed.
            else -> {
                (activity.binding as ActivityRenraNixComicDetailBinding).ivExpand.setImageResource(2131755175)
            }
        }
        return Unit
    }
}
