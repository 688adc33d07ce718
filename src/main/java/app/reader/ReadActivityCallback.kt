package app.reader

import app.activity.TrackingInitTask
import app.backpress.BackPressScope
import app.jalrafen.history.HistoryDbTask
import app.comic.model.ComicChapter
import app.comic.model.ComicImage
import app.comic.model.ComicPage
import app.dialog.DialogConfig
import app.popup.CollectTipPopup
import app.session.UserSession
import app.task.TaskActions
import base.ui.launch
import com.evrimex.reader.comic.view.ComicView
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ChapterDetail
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.ComicContent
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.read.ReadActivity

/**
 * One callback object serves many listeners of the reader screen; kind selects the branch, and
 * each branch casts value to the type that listener delivers, so a mismatched kind throws
 * ClassCastException.
 */
class ReadActivityCallback(
    val activity: ReadActivity,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Kinds 6/9 and 7/11 send the same purchase tags, and 15/16 run the same chapter load.
        when (kind) {
            0 -> {
                val result = value as Boolean
                if (result) {
                    activity.comic?.isFollow = 1
                    val taskItems = UserSession.task?.normalList?.list ?: emptyList()
                    // Only the first entry with taskType 0 and status 0 is claimed; if none
                    // matches, following still succeeds without claiming a task.
                    val target = taskItems.firstOrNull { it.taskType == 0 && it.status == 0 }
                    if (target != null) {
                        // The claimed task is kept so kinds 5 and 10 can perform it later.
                        activity.followTask = target
                        activity.taskViewModel.value.claimTask(target.id)
                    }
                } else {
                    activity.comic?.isFollow = 0
                }
                activity.binding.panelBinding.followButton.setImageResource(
                    if (result) 2131755147 else 2131755150
                )
            }
            1 -> {
                val item = value as ComicPage
                activity.binding.panelBinding.titleText.text = item.chapterTitle
                activity.binding.panelBinding.pageProgress.let {
                    // The bar runs from 0 to pageCount - 1, so a 10-page chapter gives max 9 and
                    // the last page fills it.
                    it.maxProgress = item.pageCount - 1.0f
                    it.progress = item.pagePosition
                    it.invalidate()
                }
                activity.chapters?.getOrNull(item.chapterPosition)?.let { chapter ->
                    val previousChapterId = activity.currentChapterId
                    activity.currentChapter = chapter
                    activity.catalog?.setCheck(item.chapterPosition)
                    activity.currentChapterId = chapter.chapter_id
                    if (previousChapterId != null && previousChapterId != chapter.chapter_id) {
                        // Prefetch state from the old chapter is cleared before starting on the
                        // new one.
                        activity.prefetchManager.stop()
                        val chapterDetail = chapter.chapter_id?.let { activity.chapterDetails[it] }
                        activity.currentChapterDetail = chapterDetail
                        if (chapterDetail != null) {
                            val imagePath = activity.binding.comicView
                                .getPageAt(item.chapterPosition, item.pagePosition)?.path
                            // Prefetch starts only once this chapter's detail has been stored;
                            // otherwise it waits for kind 2.
                            activity.prefetchManager.startPrefetch(chapterDetail, item.pagePosition, imagePath)
                        }
                    }
                    val chapterPosition = item.chapterPosition
                    val pagePosition = item.pagePosition
                    activity.comic?.let { comic ->
                        val currentChapter = activity.chapters?.getOrNull(chapterPosition)
                        val pageContent = activity.binding.comicView.getPageAt(chapterPosition, pagePosition)
                        val historyContent = pageContent?.let {
                            ComicContent(
                                it.path.toString(),
                                it.width,
                                it.height,
                                currentChapter?.chapter_id ?: "",
                                currentChapter?.title ?: "",
                                pagePosition,
                                activity.binding.comicView.chapters[chapterPosition]?.images?.size ?: 0
                            )
                        }
                        activity.historyEntity?.apply {
                            comicId = comic.id.toInt()
                            comicName = comic.title
                            comicCover = comic.vThumb
                            hThumb = comic.hThumb
                            // Guests are recorded under the device id when no user is signed in.
                            userid = UserSession.user?.id ?: UserSession.deviceId
                            chapterId = historyContent?.id
                            chapterName = historyContent?.title
                            this.chapterPosition = historyContent?.position
                            this.chapterCount = historyContent?.count
                            updateTime = System.currentTimeMillis()
                            val viewModel = activity.viewModel()
                            // History is only written when an entity already exists, as set by
                            // kind 12.
                            viewModel.launch(
                                HistoryDbTask(viewModel, this, null, 2),
                                TrackingInitTask(2, 2, null)
                            )
                        }
                    }
                    // Stores the page just shown; kind 2 reads its position as the last read spot
                    // for protecting skipped pages.
                    activity.readingContent = activity.binding.comicView
                        .getPageAt(chapterPosition, pagePosition)
                        ?.let { ComicContent(it.path.toString(), id = activity.chapters?.getOrNull(chapterPosition)?.chapter_id ?: "") }
                }
            }
            2 -> {
                val pagePosition = (value as Float).toInt()
                // Read before requestLoad so it holds the page left, not the target.
                val lastBackwardScrollPageIndex = activity.readingContent?.position
                activity.binding.comicView.requestLoad(activity.currentChapterIndex(), pagePosition)
                val chapterDetail = activity.currentChapterDetail
                if (chapterDetail != null) {
                    val prefetcher = activity.prefetchManager
                    val size = chapterDetail.content.size
                    // Pages around the current one, nearest first, then the ones between the last read position and it
                    val protectedPages = if (size <= 0) {
                        emptyList<Int>()
                    } else {
                        val lastIndex = size - 1
                        // A slider value past the end is clamped to the last page.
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
                    // Each seek replaces the plan, so a stale plan from an earlier position is not
                    // kept running.
                    val plan = prefetcher.buildPlan(chapterDetail, pagePosition, null)
                    prefetcher.plan = plan
                    prefetcher.runPrefetch(plan, 0, protectedPages)
                }
            }
            3 -> {
                val item = value as CashierDeskItem
                // Flag is set before the desk is shown.
                activity.isPayPageShown = true
                activity.cashierItem = item
                activity.showCashierDesk()
            }
            4 -> {
                val scope = value as BackPressScope
                val comicId = activity.comicId
                if (comicId != null) {
                    // A comic already prompted once closes without asking again.
                    if (UserSession.promptedComicIds.contains(comicId)) {
                        activity.finish()
                    } else {
                        val comic = activity.comic
                        // The collect tip shows only for an unfollowed comic; a null comic closes
                        // directly.
                        if (comic != null && comic.isFollow == 0) {
                            val config = DialogConfig().apply {
                                hasShadowBackground = true
                                maxWidth = 0
                                atView = null
                                offsetX = 0
                                offsetY = 0
                                enableDrag = true
                                animationEnabled = true
                                // Back and outside taps cannot dismiss it, so the user must pick
                                // confirm or cancel.
                                dismissOnBackPressed = false
                                dismissOnTouchOutside = false
                                autoOpenSoftInput = false
                                moveUpToKeyboard = false
                                callback = activity.popupCallback
                            }
                            CollectTipPopup(activity).apply {
                                onConfirm = ReadActivityAction(activity, 15)
                                onCancel = ReadActivityAction(activity, 16)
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
                if (result) activity.followTask?.let { TaskActions.perform(activity, it, false) }
            }
            6 -> {
                val detail = value as ProductDetail
                activity.purchase(detail, mapOf("payNow" to "clickPayNow"))
            }
            7 -> {
                val detail = value as ProductDetail
                activity.purchase(detail, mapOf("singlePurchase" to "clickSinglePurchase"))
            }
            8 -> {
                // A null chapter sends the literal string "null" for both ids.
                val chapter = value as Chapter?
                activity.payViewModel().requestChapterProducts(
                    chapter?.work_id.toString(),
                    chapter?.chapter_id.toString()
                )
            }
            9 -> {
                val detail = value as ProductDetail
                activity.purchase(detail, mapOf("payNow" to "clickPayNow"))
            }
            10 -> {
                val result = value as Boolean
                if (result) activity.followTask?.let { TaskActions.perform(activity, it, true) }
            }
            11 -> {
                val detail = value as ProductDetail
                activity.purchase(detail, mapOf("singlePurchase" to "clickSinglePurchase"))
            }
            12 -> {
                val entity = value as ComicEntity?
                activity.historyEntity = entity
            }
            13 -> {
                val comic = value as Comic?
                activity.comic = comic
                comic?.let {
                    activity.binding.panelBinding.followButton.setImageResource(
                        if (it.isFollow == 1) 2131755147 else 2131755150
                    )
                    activity.catalog?.comic = it
                }
            }
            14 -> {
                val detailWithCode = value as DetailWithCode?
                detailWithCode?.detail?.let { detail ->
                    if (detail.chapterId == activity.currentChapter?.chapter_id ||
                        (activity.currentChapter == null && detail.chapterId == activity.currentChapterId)
                    ) {
                        // Readability is updated only for the chapter on screen, matched by object
                        // first or by the stored id before the chapter object exists.
                        activity.isChapterReadable = detailWithCode.code == 200
                    }
                    if (activity.chapters != null) {
                        activity.onChapterDetail(detail)
                    }
                }
                if (detailWithCode != null) {
                    val detail = detailWithCode.detail
                    // Code 201 reloads the current chapter once; handledChapterId stops repeated
                    // reloads for the same chapter.
                    val shouldRefreshCurrentChapter =
                        detailWithCode.code == 201 &&
                            detail?.chapterId != activity.handledChapterId &&
                            (detail?.chapterId == activity.currentChapter?.chapter_id ||
                                (activity.currentChapter == null && detail?.chapterId == activity.currentChapterId))
                    if (shouldRefreshCurrentChapter) {
                        activity.currentChapter?.let { ReadActivity.reloadChapter(activity, it) }
                    }
                }
            }
            15 -> {
                val detail = value as ChapterDetail?
                if (detail != null) {
                    // An unknown chapter id or missing catalog places the chapter at position 0.
                    val position = activity.catalog?.indexOfChapter(detail.chapterId) ?: 0
                    val comicChapter = ComicChapter(
                        position,
                        detail.title,
                        detail.content.map { ComicImage(it.url, it.width, it.height) }
                    )
                    ComicView.onChapterLoaded(activity.binding.comicView, comicChapter)
                }
            }
            16 -> {
                val detail = value as ChapterDetail?
                if (detail != null) {
                    val position = activity.catalog?.indexOfChapter(detail.chapterId) ?: 0
                    val comicChapter = ComicChapter(
                        position,
                        detail.title,
                        detail.content.map { ComicImage(it.url, it.width, it.height) }
                    )
                    ComicView.onChapterLoaded(activity.binding.comicView, comicChapter)
                }
            }
            else -> {
                val chapters = value as List<Chapter>?
                if (chapters != null) {
                    activity.chapters = chapters
                    // The view's chapter count must match the list so positions index it
                    // correctly.
                    activity.binding.comicView.config.chapterCount = chapters.size
                    activity.catalog?.setChapters(chapters)
                    // Restores the catalog mark after the list is replaced.
                    activity.catalog?.setCheck(activity.currentChapterIndex())
                }
            }
        }
    }
}
