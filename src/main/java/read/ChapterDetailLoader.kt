/*
 * Fetches a chapter's detail, first from the in-memory AppCache and otherwise from the repository.
 * Repository data is decoded, parsed with Gson into ChapterDetail and post-processed before it is
 * cached and passed to onLoaded. onLoaded is called at most once. It is not called at all for null
 * or empty ids, a server code outside 200..201, missing data, or a thrown exception.
 */
package read

import cache.AppCache
import codec.decodeData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dratedor.oversea.comic.model.ChapterDetail

/** Loads a chapter's detail from the cache or the server and hands the result to [onLoaded]. */
internal suspend fun ReadViewModel.loadChapterDetail(
    comicId: String?,
    chapterId: String?,
    onLoaded: (ChapterResult) -> Unit
) {
    if (comicId == null) return
    try {
        if (comicId.isEmpty() || chapterId.isNullOrEmpty()) return
        // For example, comic "c1" and chapter "ch7" give the key "c1|ch7".
        val cacheKey = "$comicId|$chapterId"
        val cached = AppCache.chapterDetails[cacheKey]
        if (cached != null) {
            // A cached entry with three or fewer content entries is reported as 201, otherwise as
            // 200.
            onLoaded(ChapterResult(cached, if (cached.content.size <= 3) 201 else 200))
            return
        }
        val result = repository.getChapterDetail(comicId, chapterId)
        if (result.code in 200..201) {
            val data = result.data
            if (data != null) {
                val json = decodeData(data)
                var parsed: ChapterDetail? = null
                try {
                    // A parse failure only prints the trace and leaves parsed null, so
                    // processChapterDetail still runs and onLoaded may receive a null detail.
                    parsed = Gson().fromJson(json, object : TypeToken<ChapterDetail>() {}.type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val detail = processChapterDetail(parsed)
                // Only chapters with more than three content entries are cached
                if (detail != null && detail.content.size > 3) {
                    AppCache.chapterDetails[cacheKey] = detail
                }
                onLoaded(ChapterResult(detail, result.code))
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
