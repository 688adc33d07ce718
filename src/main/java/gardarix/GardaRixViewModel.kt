package gardarix

import androidx.lifecycle.MutableLiveData
import app.repository.VideoRepository as GalvoRaRepository
import app.ui.support.DataLoadLambda
import base.ui.BaseViewModel
import measurement2.CoroutineTask

class GardaRixViewModel(private val repository: GalvoRaRepository) : BaseViewModel() {
    val mutableData: MutableLiveData<Any> = MutableLiveData()
    /**
     * This is the same mutable instance, so outside callers can also post values.
     */
    val data: MutableLiveData<Any> = mutableData

    /**
     * Nothing here prevents overlapping loads if this is called again before one finishes.
     */
    fun fetchRecommend() {
        // The rank page's sections (plat 11, as the task centre's rank asks), flattened in order;
        // a failure resets the list to empty (DataLoadLambda kind 6).
        request(
            { repository.getPopularByType(11)?.hotList?.flatMap { it.list.orEmpty() }.orEmpty() },
            CoroutineTask(7, null, this),
            DataLoadLambda(this, null, 6)
        )
    }
}
