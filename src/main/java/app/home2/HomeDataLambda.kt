package app.home2

import session.UserSession
import com.dratedor.oversea.comic.model.adapter.home.TypeGrid
import com.dratedor.oversea.comic.model.adapter.home.TypeHorizontal
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalCenter
import com.dratedor.oversea.comic.model.adapter.home.TypeVerticalLeft
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//===== Lambda Functions =====



// --- from HomeViewModel ---
internal suspend fun HomeViewModel.loadHomeData() {
    requestHomeData()
}

internal suspend fun HomeViewModel.loadReadHistory(): List<ComicEntity>? {
    // If no user is signed in, the history for the default user id is read instead. Room refuses
    // blocking reads on the main thread, so the read runs on the IO dispatcher.
    val userId = UserSession.user?.id ?: UserSession.defaultUserId
    val result = withContext(Dispatchers.IO) { DBManager.comicDatabase.historyDao.getReadHistoryList(userId) }
    // An empty history is reported as null, so callers only need to check for null.
    return if (!result.isNullOrEmpty()) result else null
}

internal fun HomeViewModel.clearStatus() {
    mutableStatus.value = null
}

internal fun HomeViewModel.loadBannerData() {
    // The recommend value is cleared before the refresh, so that observers do not receive the
    // previous value again.
    mutableRecommend.value = null
    refresh()
    requestCatalogs()
}

// Popular types from the fourth one on, cycling through four layouts
internal fun HomeViewModel.buildRankings() : ArrayList<Any> {
    val types = ArrayList<Any>()
    if (popularTypes.size > 3) {
        // Layouts are chosen by absolute index. The first type handled, index 3, gets
        // TypeVerticalCenter, and then index 4 gets TypeGrid, 5 gets TypeHorizontal, and so on.
        // With four or fewer types, at most one entry is produced.
        for (i in 3..popularTypes.lastIndex) {
            val type = popularTypes[i]
            when (i % 4) {
                0 -> types.add(TypeGrid(type.id, type.title, type.styleType, type.list))
                1 -> types.add(TypeHorizontal(type.id, type.title, type.list))
                2 -> types.add(TypeVerticalLeft(type.id, type.title, type.list))
                3 -> types.add(TypeVerticalCenter(type.id, type.title, type.list))
            }
        }
    }
    return types
}

internal suspend fun HomeViewModel.loadPopularTypes() {
    requestPopularTypes()
}
