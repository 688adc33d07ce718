/*
 * Holds four LiveData slots for the history screen and launches history database tasks through the
 * inherited request. Reading history uses error code 2 and load result code 5, and deleting uses
 * error code 3.
 */
package app.jalrafen.history

import androidx.lifecycle.MutableLiveData
import app.repository.HistoryRepository
import app.ui.support.DataLoadLambda
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

class HistoryViewModel(val repository: HistoryRepository) : BaseViewModel() {

    private val _history = MutableLiveData<Any?>()
    private val _readHistory = MutableLiveData<Any?>()
    private val _recommend = MutableLiveData<Any?>()
    private val _loading = MutableLiveData<Any?>()

    /**
     * The getters hand out the mutable objects themselves, so observers could also set values.
     */
    val history: MutableLiveData<Any?>
        get() = _history

    val readHistory: MutableLiveData<Any?>
        get() = _readHistory

    val recommend: MutableLiveData<Any?>
        get() = _recommend

    val loading: MutableLiveData<Any?>
        get() = _loading

    fun loadHistory(id: String) {
        request(
            HistoryDbTask(1, id),
            HistoryErrorTask(this, null, 2),
            loadResult = DataLoadLambda(this, null, 5)
        )
    }

    /** Deletes the entries from the database; readHistory then gets true. */
    fun deleteHistory(list: List<ComicEntity>) {
        // Copying into a new ArrayList lets any List pass the ArrayList cast in the type-0 task.
        request(HistoryDbTask(0, ArrayList(list)), HistoryErrorTask(this, null, 3))
    }
}
