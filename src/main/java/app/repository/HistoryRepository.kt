/*
 * Wraps two ApiService calls for the history page. The recommend list is cut to its first limit
 * items, so a shorter list comes back whole and a null reply stays null.
 */
package app.repository

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.Ad
import com.dratedor.oversea.comic.model.Comic

/**
 * The library's history page calls: the comics it recommends while the history is empty
 * (manga/liked) and the ads of its banner (/ad). Each returns the reply's data, or throws
 * ApiException when the server answers with an error code.
 */
class HistoryRepository(private val api: ApiService) {

    /** At most [limit] recommended comics. */
    suspend fun getRecommendList(limit: Int): List<Comic>? = api.getLike().apiData()?.take(limit)

    /** The ads of the history banner. */
    suspend fun getBannerList(): List<Ad>? = api.getAd(HISTORY_AD_SLOT).apiData()

    /**
     * The slot number is private, so only this repository uses it.
     */
    private companion object {
        /** The ad slot of the history page. */
        const val HISTORY_AD_SLOT = 1
    }
}
