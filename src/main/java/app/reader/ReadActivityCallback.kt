/*
 * Turns one-argument callbacks from the reading screen into updates of its ReadActivity, with the
 * `kind` given at construction choosing the branch on every call. The branches share the
 * activity's reading state: the chapter list branch (the `else` case) fills `chapterList`, which
 * the page-change and chapter-detail branches need before they can resolve chapters. The
 * page-change branch (kind 1) records `currentChapter`, `chapterId`, `chapterDetail` and
 * `comicContent`, and the slider branch (kind 2) later reads them to plan image prefetching. Other
 * branches handle follow results, reward tasks, back presses, payment choices, chapter unlocks and
 * loaded chapter details, and they update the panel views through `ComicViewBinding`.
 */
package app.reader

import app.activity.TrackingInitTask
import androidx.activity.OnBackPressedCallback
import app.jalrafen.history.HistoryDbTask
import app.comic.model.ComicChapter
import app.comic.model.ComicImage
import app.comic.model.ComicPage
import com.lxj.xpopup.core.PopupInfo
import app.popup.CollectTipPopup
import session.UserSession
import app.task.TaskActions
import base.ui.launch
import app.ui.binding.ComicViewBinding
import com.evrimex.reader.comic.view.ComicView
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ComicContent
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.read.ReadActivity

class ReadActivityCallback(
    val activity: ReadActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val result = value as Boolean
                // A successful follow also looks for the first normal task whose type and status
                // are both 0. That task is saved as `rewardTask` before it is claimed, so that
                // kinds 5 and 10 can act on it later.
                if (result) {
                    activity.comic?.isFollow = 1
                    val taskItems = UserSession.task?.normalList?.list ?: emptyList()
                    val target = taskItems.firstOrNull { it.taskType == 0 && it.status == 0 }
                    if (target != null) {
                        activity.rewardTask = target
                        activity.taskCenterViewModel.claimTask(target.id)
                    }
                } else {
                    activity.comic?.isFollow = 0
                }
                (activity.binding as ComicViewBinding).panelBinding.ivCollect.setImageResource(
                    if (result) 2131755147 else 2131755150
                )
            }
            1 -> {
                val item = value as ComicPage
                (activity.binding as ComicViewBinding).panelBinding.tvTitle.text = item.chapterTitle
                (activity.binding as ComicViewBinding).panelBinding.pageProgress.let {
                    // The bar runs from 0 to the last page index: 20 pages give a maximum of 19,
                    // and page positions 0..19 fill it.
                    it.maxProgress = item.pageCount - 1.0f
                    it.progress = item.pagePosition.toFloat()
                    it.invalidate()
                }
                activity.chapterList?.getOrNull(item.chapterPosition)?.let { chapter ->
                    val previousChapterId = activity.chapterId
                    activity.currentChapter = chapter
                    activity.chapterListPopup?.setCheck(item.chapterPosition)
                    activity.chapterId = chapter.chapter_id
                    if (previousChapterId != null && previousChapterId != chapter.chapter_id) {
                        // On a switch, prefetching for the old chapter is stopped. It restarts
                        // from the current page only if this chapter's detail is already in
                        // `chapterDetailCache`; otherwise `chapterDetail` is set to null.
                        activity.prefetchManager.stop()
                        val chapterDetail = chapter.chapter_id?.let { activity.chapterDetailCache[it] }
                        activity.chapterDetail = chapterDetail
                        if (chapterDetail != null) {
                            val imagePath = (activity.binding as ComicViewBinding).comicView
                                .getPageAt(item.chapterPosition, item.pagePosition)?.path
                            activity.prefetchManager.startPrefetch(chapterDetail, item.pagePosition, imagePath)
                        }
                    }
                    val chapterPosition = item.chapterPosition
                    val pagePosition = item.pagePosition
                    activity.comic?.let { comic ->
                        val currentChapter = activity.chapterList?.getOrNull(chapterPosition)
                        val pageContent = (activity.binding as ComicViewBinding).comicView.getPageAt(chapterPosition, pagePosition)
                        // The history snapshot exists only if the comic view has a page at this
                        // chapter and page position. Without one, the chapter fields saved below
                        // become null.
                        val historyContent = pageContent?.let {
                            ComicContent(
                                it.path.toString(),
                                it.width,
                                it.height,
                                currentChapter?.chapter_id ?: "",
                                currentChapter?.title ?: "",
                                pagePosition,
                                (activity.binding as ComicViewBinding).comicView.chapters[chapterPosition]?.content?.size ?: 0
                            )
                        }
                        // The history row is updated and saved only when both `comic` and
                        // `comicEntity` are set; `comicEntity` comes from kind 12. Its
                        // `chapterPosition` stores the page index, not the chapter index.
                        activity.comicEntity?.apply {
                            comicId = comic.id.toInt()
                            comicName = comic.title
                            comicCover = comic.vThumb
                            hThumb = comic.hThumb
                            userid = UserSession.user?.id ?: UserSession.deviceId
                            chapterId = historyContent?.id
                            chapterName = historyContent?.title
                            this.chapterPosition = historyContent?.position
                            this.chapterCount = historyContent?.count
                            updateTime = System.currentTimeMillis()
                            val viewModel = activity.readChapterViewModel
                            viewModel.launch(
                                HistoryDbTask(2, this),
                                TrackingInitTask(2, 2, null) as suspend (Any?) -> Unit
                            )
                        }
                    }
                    // Kind 2 reads this snapshot's position as the last read position when it
                    // plans prefetching.
                    activity.comicContent = (activity.binding as ComicViewBinding).comicView
                        .getPageAt(chapterPosition, pagePosition)
                        ?.let { ComicContent(it.path.toString(), id = activity.chapterList?.getOrNull(chapterPosition)?.chapter_id ?: "") }
                }
            }
            2 -> {
                // The slider's float value is truncated, so 7.9 selects page 7.
                val pagePosition = (value as Float).toInt()
                val lastBackwardScrollPageIndex = activity.comicContent?.position
                (activity.binding as ComicViewBinding).comicView.requestLoad(activity.currentContentIndex(), pagePosition)
                val chapterDetail = activity.chapterDetail
                if (chapterDetail != null) {
                    val prefetcher = activity.prefetchManager
                    val size = chapterDetail.content.size
                    // Pages around the current one, nearest first, then the ones between the last read position and it
                    val protectedPages = if (size <= 0) {
                        emptyList<Int>()
                    } else {
                        val lastIndex = size - 1
                        val current = pagePosition.coerceAtMost(lastIndex)
                        val lastPosition = lastBackwardScrollPageIndex?.coerceAtMost(lastIndex)
                        val nearBackward = current - 1 downTo maxOf(current - 3, 0)
                        val nearForward = current + 1..minOf(current + 3, lastIndex)
                        val farBackward = current - 4 downTo maxOf(current - 8, 0)
                        val farForward = current + 4..minOf(current + 8, lastIndex)
                        val skippedPages = if (lastPosition != null && lastPosition != current) {
                            if (lastPosition < current) {
                                (current - 1 downTo lastPosition).toList()
                            } else {
                                (current + 1..lastPosition).toList()
                            }
                        } else {
                            emptyList()
                        }
                        (nearBackward + nearForward + farBackward + farForward + skippedPages)
                            .filter { it in 0..lastIndex }
                            .distinct()
                    }
                    // The plan is stored on the prefetcher before it runs, starting at index 0,
                    // with the protected pages passed alongside it.
                    val plan = prefetcher.buildPlan(chapterDetail, pagePosition, null)
                    prefetcher.plan = plan
                    prefetcher.runPrefetch(plan, 0, protectedPages)
                }
            }
            3 -> {
                val item = value as CashierDeskItem
                // Both the popup flag and the selected item are set before `startCashierPay` is
                // called.
                activity.isPayPopupShown = true
                activity.selectedDeskItem = item
                activity.startCashierPay()
            }
            4 -> {
                // The back-press callback is only cast and not used.
                val scope = value as OnBackPressedCallback
                val comicId = activity.comicId
                // The screen closes at once when there is no comic id, when the comic is already
                // in `UserSession.readComicIds`, or when the comic is missing or already followed.
                // Only an unfollowed comic shows the collect prompt.
                if (comicId != null) {
                    if (UserSession.readComicIds.contains(comicId)) {
                        activity.finish()
                    } else {
                        val comic = activity.comic
                        if (comic != null && comic.isFollow == 0) {
                            val config = PopupInfo().apply {
                                hasShadowBg = true
                                maxWidth = 0
                                atView = null
                                offsetX = 0
                                offsetY = 0
                                enableDrag = true
                                // The prompt cannot be dismissed with back or by touching outside
                                // it, so it closes only through its confirm or cancel callback.
                                isDismissOnBackPressed = false
                                isDismissOnTouchOutside = false
                                autoOpenSoftInput = false
                                isMoveUpToKeyboard = false
                            }
                            CollectTipPopup(activity).apply {
                                confirmCallback = ReadPageAction(this@ReadActivityCallback.activity, 15)
                                cancelCallback = ReadPageAction(this@ReadActivityCallback.activity, 16)
                                popupInfo = config
                                show()
                            }
                        } else {
                            activity.finish()
                        }
                    }
                } else {
                    activity.finish()
                }
            }
            5 -> {
                val result = value as Boolean
                // Kinds 5 and 10 differ only in the last argument passed to `TaskActions.perform`.
                // Both do nothing on false or when no reward task was saved by kind 0.
                if (result) activity.rewardTask?.let { TaskActions.perform(activity, it, false) }
            }
            6 -> {
                val detail = value as ProductDetail
                // Kinds 6 and 9 both send the same pay-now tracking map; kinds 7 and 11 both send
                // the same single-purchase map.
                activity.onVipProductClick(detail, mapOf("payNow" to "clickPayNow"))
            }
            7 -> {
                val detail = value as ProductDetail
                activity.onVipProductClick(detail, mapOf("singlePurchase" to "clickSinglePurchase"))
            }
            8 -> {
                // The gold dialog's unlock (the user has the gold): buys the chapter with it.
                val chapter = value as Chapter?
                activity.readChapterViewModel.unlockChapter(
                    chapter?.work_id,
                    chapter?.chapter_id
                )
            }
            9 -> {
                val detail = value as ProductDetail
                activity.onVipProductClick(detail, mapOf("payNow" to "clickPayNow"))
            }
            10 -> {
                val result = value as Boolean
                if (result) activity.rewardTask?.let { TaskActions.perform(activity, it, true) }
            }
            11 -> {
                val detail = value as ProductDetail
                activity.onVipProductClick(detail, mapOf("singlePurchase" to "clickSinglePurchase"))
            }
            12 -> {
                val entity = value as ComicEntity?
                activity.comicEntity = entity
            }
            13 -> {
                val comic = value as Comic?
                activity.comic = comic
                // The follow icon and the chapter popup are updated only for a non-null comic; a
                // null comic just clears `activity.comic`.
                comic?.let {
                    (activity.binding as ComicViewBinding).panelBinding.ivCollect.setImageResource(
                        if (it.isFollow == 1) 2131755147 else 2131755150
                    )
                    activity.chapterListPopup?.comic = it
                }
            }
            14 -> {
                val detailWithCode = value as DetailWithCode?
                detailWithCode?.detail?.let { detail ->
                    if (detail.chapterId == activity.currentChapter?.chapter_id ||
                        (activity.currentChapter == null && detail.chapterId == activity.chapterId)
                    ) {
                        activity.isChapterReady = detailWithCode.code == 200
                    }
                    // The detail is shown only once the chapter list has arrived, because
                    // displaying it needs the chapter list.
                    if (activity.chapterList != null) {
                        activity.showChapterDetail(detail)
                    }
                }
                if (detailWithCode != null) {
                    val detail = detailWithCode.detail
                    // Code 201 hands the current chapter to `ReadActivity.G`, but only once for
                    // each chapter id other than `handledChapterId`, and only when the detail
                    // belongs to the chapter being read.
                    val shouldRefreshCurrentChapter =
                        detailWithCode.code == 201 &&
                            detail?.chapterId != activity.handledChapterId &&
                            (detail?.chapterId == activity.currentChapter?.chapter_id ||
                                (activity.currentChapter == null && detail?.chapterId == activity.chapterId))
                    if (shouldRefreshCurrentChapter) {
                        activity.currentChapter?.let { ReadActivity.G(activity, it) }
                    }
                }
            }
            15 -> {
                val detail = value as ChapterDetail?
                if (detail != null) {
                    // Without a chapter popup the chapter goes to position 0. Kinds 15 and 16 run
                    // the same steps.
                    val position = activity.chapterListPopup?.indexOfChapter(detail.chapterId) ?: 0
                    val comicChapter = ComicChapter(
                        position,
                        detail.title,
                        detail.content.map { ComicImage(it.url, it.width, it.height) }
                    )
                    ComicView.onChapterLoaded((activity.binding as ComicViewBinding).comicView, comicChapter)
                }
            }
            16 -> {
                val detail = value as ChapterDetail?
                if (detail != null) {
                    val position = activity.chapterListPopup?.indexOfChapter(detail.chapterId) ?: 0
                    val comicChapter = ComicChapter(
                        position,
                        detail.title,
                        detail.content.map { ComicImage(it.url, it.width, it.height) }
                    )
                    // Each content entry becomes a ComicImage with its url, width and height, in
                    // the same order, before the chapter goes into the comic view.
                    ComicView.onChapterLoaded((activity.binding as ComicViewBinding).comicView, comicChapter)
                }
            }
            else -> {
                val chapters = value as List<Chapter>?
                if (chapters != null) {
                    // The chapter list is stored first, then its size goes to the comic view
                    // config, and the popup is refreshed and checked at `currentContentIndex()`. A
                    // null list changes nothing.
                    activity.chapterList = chapters
                    (activity.binding as ComicViewBinding).comicView.config.chapterCount = chapters.size
                    activity.chapterListPopup?.setChapters(chapters)
                    activity.chapterListPopup?.setCheck(activity.currentContentIndex())
                }
            }
        }
    }
}
