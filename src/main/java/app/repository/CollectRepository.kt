/*
 * Wraps the collection endpoints of ApiService for the library, with one suspend call per
 * endpoint, each unwrapping its reply through apiData.
 */
package app.repository

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic

/**
 * The library's collection calls. Each returns the reply's data, or throws ApiException when the
 * server answers with an error code.
 */
class CollectRepository(private val api: ApiService) {

    /** One page of the followed comics, the latest followed first (manga/mine-mangas). */
    suspend fun getCollectList(page: Int, limit: Int): CatalogDetail? = api.getMyComic(page, limit).apiData()

    /** Comics to suggest while nothing is followed (manga/liked). */
    suspend fun getLiked(): List<Comic>? = api.getLike().apiData()

    /** Follows comic [id] (manga/follow). */
    suspend fun collect(id: String): Any? = api.follow(id).apiData()

    /** Unfollows the comics of [ids], joined with commas (manga/batch-unfollow). */
    suspend fun batchUnFollow(ids: String) {
        // The reply's data is dropped: returning means success, and failure is the thrown error.
        api.batchUnFollow(ids).apiData()
    }
}
