package repository

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Recommend

/** The search screen's repository. */
class SearchRepository(private val api: ApiService) {

    /** One page (from 1) of the comics whose title holds [keyword] (search). */
    suspend fun searchComics(keyword: String, page: Int, pageSize: Int): CatalogDetail? =
        api.search(keyword, page, pageSize).apiData()

    /** The same call, as the other search view model names it. */
    suspend fun search(keyword: String, page: Int, pageSize: Int): CatalogDetail? = searchComics(keyword, page, pageSize)

    /** "Guess you like" for the platform [plat] (search-recommended). */
    suspend fun fetchRecommend(plat: String): List<Recommend> = api.searchRecommend(plat).apiData() ?: emptyList()

    /**
     * A keyword that is an invite code of the config is sent as one (/channel/bind-invitecode);
     * true when the server took it.
     */
    suspend fun searchTips(keyword: String): Boolean = api.sendInviteCode(keyword).apiData() != null
}
