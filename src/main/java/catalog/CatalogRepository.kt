package catalog

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail

/** The category screen's repository. */
class CatalogRepository(private val api: ApiService) {

    /** The genres (manga/genre). */
    suspend fun loadCatalog(): List<Catalog> = api.getCatalog()?.apiData()?.filterNotNull() ?: emptyList()

    /**
     * One page (from 1) of the genre [id] (0: all), filtered by [free] (1: free only) and [status]
     * (1: completed, 2: ongoing, 0: all), ordered by [hot] (0: hottest, 1: newest) (manga/genre-detail).
     */
    suspend fun loadDetail(id: Int, free: Int, status: Int, hot: Int, page: Int, limit: Int): CatalogDetail? =
        api.getCategoryDetail(id, free, status, hot, page, limit).apiData()
}
