/*
 * Loads chapter detail: requestType 0 returns the remote chapter-detail body, and any other value
 * runs DetailLoadLambda in a child coroutine scope and returns its InitialData.
 */
package app.reader

import com.welbeno.common.api.ApiException
import com.dratedor.oversea.comic.api.RetrofitClient
import kotlinx.coroutines.coroutineScope

class ChapterDetailLambda(
    private val requestType: Int,
    private val repository: ComicRepository,
    private val comicId: String,
    private val chapterId: String
) {
    suspend operator fun invoke(): Any? {
        return if (requestType == 0) {
            val body = RetrofitClient.apiService.getChapterDetail(comicId, chapterId)
            // Only codes 200 and 201 pass; any other code throws ApiException with the body's code
            // and message.
            if (body.code !in 200..201) throw ApiException(body.code, body.msg)
            body
        } else {
            coroutineScope { DetailLoadLambda(repository, comicId, chapterId).invoke(this) }
        }
    }
}
