/*
 * Deletes reading-history rows on the IO dispatcher through the Room history DAO.
 */
package history

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The shelf's reading history: the Room history (comicHistory), keyed by comic id. */
class HistoryRepository {

    /** Deletes the history entries of the comics [ids] (comic ids as text). */
    suspend fun deleteHistory(ids: List<String>) = withContext(Dispatchers.IO) {
        // Each id is parsed with toInt while the list is mapped, so a non-numeric id throws
        // NumberFormatException before deleteList runs.
        DBManager.comicDatabase.getHistoryDao().deleteList(ids.map { ComicEntity(it.toInt()) })
    }
}
