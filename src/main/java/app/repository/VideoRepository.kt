package app.repository

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.Popular

/**
 * The comic API calls of the home areas and the comic detail screens. Each returns the reply's
 * data, or throws ApiException when the server answers with an error code. Chapter lists come back
 * as the server's wrapped Base64 text, which the caller decodes.
 */
class VideoRepository(private val api: ApiService) {

    /** The new-works area: its banner and sections (home/new-area-recommended). */
    suspend fun getNewWorks(): Popular? = api.getNewWorkRecommend().apiData()

    /** The home recommend of one page kind (home/recommended): 9 is the wait-free page, 11 the rank. */
    suspend fun getPopularByType(plat: Int): Popular? = api.getRecommend(plat)?.apiData()

    /** One comic's detail (manga/detail). */
    suspend fun fetchDetail(comicId: String): Comic? = api.getComicDetail(comicId).apiData()

    /** A wait-free comic's chapters (/manga-free/get-chapter-list), newest first. */
    suspend fun fetchChapters(comicId: String): String? = api.getFreeChapterList(comicId).apiData()

    /** A new work's updated chapters (v/manga/new-area-chapter-list). */
    suspend fun getNewWorkUpdateChapterList(comicId: String): String? =
        api.getNewWorkUpdateChapterList(comicId).apiData()
}
