package db

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.Recommend

/**
 * The comic API calls of the view models built on a ComicRepository. Each returns the reply's
 * data, or throws ApiException when the server answers with an error code.
 */
class ComicRepository(private val api: ApiService) {

    /** One page of a home section's whole list (home/recommended-list). */
    suspend fun flowSectionComicListById(id: String, page: Int, limit: Int): List<Recommend?>? =
        api.getMore(id, page, limit)?.apiData()
}
