package app.repository

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.GalvoRaComic

/** The reading leaderboard's repository. */
class ReadRankRepository(private val api: ApiService) {

    /** The comics read most, first place first (manga/hot-leaderboard). */
    suspend fun fetchGalvoRa(): List<GalvoRaComic> = api.galvoRaList().apiData() ?: emptyList()
}
