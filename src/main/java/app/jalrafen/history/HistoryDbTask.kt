/*
 * Turns a type code and an untyped argument into a deferred history DAO call that runs on the IO
 * dispatcher: 0 deletes a list, 1 reads the history for a user id, and any other code inserts one
 * entity.
 */
package app.jalrafen.history

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun HistoryDbTask(
    type: Int,
    data: Any?
): suspend () -> Any? = when (type) {
    0 -> suspend {
        // The cast runs only when the lambda is invoked, and only the ArrayList class is checked,
        // not its elements.
        @Suppress("UNCHECKED_CAST")
        val historyPositions = data as ArrayList<ComicEntity>
        // Room refuses the main thread, where the view models launch their requests.
        withContext(Dispatchers.IO) {
            DBManager.comicDatabase.getHistoryDao()
                .deleteList(historyPositions)
        }
        Unit
    }
    1 -> suspend {
        val userId = data as String
        withContext(Dispatchers.IO) { DBManager.comicDatabase.getHistoryDao().getReadHistoryList(userId) }
    }
    else -> suspend {
        val comicEntity = data as ComicEntity
        withContext(Dispatchers.IO) { DBManager.comicDatabase.getHistoryDao().insert(comicEntity) }
        Unit
    }
}
