package app.galvora

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.Recommend

/**
 * The rankings' repository (imported as app.data.GalvoRaRepository too): the rank types, one page
 * of the ranking screen each, and the comics of one ranking.
 */
class GalvoRaRepository(private val api: ApiService) {

    /** The rank types (home/ranking-type). */
    suspend fun loadRank(): List<RankType> = api.getRankType()?.apiData()?.filterNotNull() ?: emptyList()

    /** The comics of the ranking [typeId], best first (home/ranking-list). */
    suspend fun loadRankList(typeId: Int): List<Recommend> = api.getRankList(typeId).apiData()?.filterNotNull() ?: emptyList()
}
