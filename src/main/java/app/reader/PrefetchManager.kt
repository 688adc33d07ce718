/*
 * Keeps a preload plan of a chapter's page image URLs and, when asked, warms Coil's image loader
 * for those pages on the IO dispatcher. startPrefetch cancels any running task and stores a new
 * plan built from the chapter content. runPrefetch takes a plan and schedules loading: priority
 * pages come first, then the pages past a skipped window. The job field holds one current task,
 * and each new run cancels the previous one. A completion handler clears the field only while it
 * still points at the finished task, and stop cancels the task and drops the plan.
 */
package app.reader

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.gaid.PreloadImage
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Size
import com.dratedor.oversea.comic.model.ChapterDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PrefetchManager(context: Context, private val scope: LifecycleCoroutineScope) {

    private val appContext = context.applicationContext
    var job: Job? = null

    // 資料層：當前章節的圖片 URL（由 ChapterDetail 提取）與頁碼。
    var plan: PendingImagePreload? = null

    fun startPrefetch(detail: ChapterDetail, pagePosition: Int, firstScreenImagePath: Any?) {
        startInternal(detail, pagePosition, firstScreenImagePath)
    }

    fun stop() {
        resetState()
    }

    /** 取消任務 job、清空計畫，釋放資源。 */
    private fun resetState() {
        job?.cancel()
        job = null
        plan = null
    }

    /** 從詳情建立 [PendingImagePreload]，取代先前的計畫。 */
    private fun startInternal(detail: ChapterDetail, pagePosition: Int, firstScreenImagePath: Any?) {
        resetState()
        plan = buildPlan(detail, pagePosition, firstScreenImagePath)
    }

    fun buildPlan(
        detail: ChapterDetail, pagePosition: Int, firstScreenImagePath: Any?
    ): PendingImagePreload {
        // Adds one entry per content item, in order, so list index equals page index. Null URLs
        // are kept so that later pages do not shift position.
        val urls = ArrayList<String?>(detail.content.size).apply {
            detail.content.forEach { add(it.url) }
        }
        return PendingImagePreload(urls, pagePosition, firstScreenImagePath)
    }

    /**
     * 取消進行中的預載後重新排程：先依 [priorityPagePositions] 的順序載入這些頁面，
     * 再載入從 `pagePosition + pageCount` 起的其餘頁面；沒有有效 URL 時只啟動空任務。
     *
     * @param preload 目前的預載計畫。
     * @param pageCount 從 `pagePosition` 起略過不預載的頁數。
     * @param priorityPagePositions 應優先處理的頁碼。
     */
    fun runPrefetch(preload: PendingImagePreload, pageCount: Int, priorityPagePositions: List<Int>) {
        job?.cancel()
        job = null
        val contextCache = appContext
        val urls = preload.imageUrls
        val position = preload.pagePosition
        val size = Size.ORIGINAL

        // 1. 過濾空白 URL，保留原始頁碼
        val validItems = urls.mapIndexedNotNull { index, url ->
            url?.let { if (!url.isBlank()) PreloadImage(index, it) else null }
        }
        // A job is launched even when there is nothing to load, so job is set after every call and
        // the completion cleanup below runs the same way.
        val launched = if (validItems.isEmpty()) {
            scope.launch { }
        } else {
            // 2. 先排優先頁，再排從 pagePosition + pageCount 起的其餘頁面，去除重複。
            val totalCount = urls.size
            // Clamps the start into 0..size. For example, with size 10, position 12 and pageCount
            // 3, pos and endCapacity are both 10, so rest is empty and only priority pages load.
            val pos = position.coerceAtLeast(0).coerceAtMost(totalCount)
            val endCapacity = (pos + pageCount).coerceAtMost(totalCount)
            val loaderContext = contextCache.applicationContext!!
            val imageLoader = loaderContext.imageLoader
            val ordered = mutableListOf<String>()
            // Keeps the order given by the caller. Positions that have no valid URL are silently
            // skipped.
            priorityPagePositions.forEach { idx ->
                validItems.firstOrNull { it.pageIndex == idx }?.url?.let { ordered.add(it) }
            }
            val rest = validItems
                .filter { it.pageIndex >= endCapacity }
                .map { it.url }
            // When a URL is both a priority page and in rest, distinct keeps only its first,
            // priority, position.
            val toPreload = (ordered + rest).distinct()

            // 3. 啟動預載
            scope.launch(Dispatchers.IO) {
                // Requests run one after another inside the single job at original size, so
                // cancelling the job stops the remaining requests.
                toPreload.forEach { url ->
                    imageLoader.execute(
                        ImageRequest.Builder(loaderContext).data(url).size(size).build()
                    )
                }
            }
        }
        job = launched
        // 任務結束時，若仍是目前的任務則清除引用
        launched.invokeOnCompletion { if (job === launched) job = null }
    }

}
