package app.repository

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Popular

/**
 * The recommend page's calls. Each returns the reply's data, or throws ApiException when the server
 * answers with an error code.
 */
class HomeRepository(private val api: ApiService) {

    /** The banner and the recommend sections (home/recommended) of the platform [plat]. */
    suspend fun getPopular(plat: Int): Popular? = api.getRecommend(plat)?.apiData()

    /** The catalogs (categories) the page lists. */
    suspend fun getCatalogs(): List<Catalog>? = api.getCatalog()?.apiData()?.filterNotNull()
}
