package app.jalrafen.history

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

internal fun HistoryDbTask(
    type: Int,
    data: Any?
): suspend () -> Any? = when (type) {
    // Type 0 expects an ArrayList of ComicEntity and deletes them; other data types throw
    // ClassCastException.
    0 -> suspend {
        @Suppress("UNCHECKED_CAST")
        val historyPositions = data as ArrayList<ComicEntity>
        DBManager.comicDatabase.getHistoryDao()
            .deleteList(historyPositions)
        Unit
    }
    1 -> suspend {
        val userId = data as String
        DBManager.comicDatabase.getHistoryDao().getReadHistoryList(userId)
    }
    else -> suspend {
        val comicEntity = data as ComicEntity
        DBManager.comicDatabase.getHistoryDao().insert(comicEntity)
        Unit
    }
}
