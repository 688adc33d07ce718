package gardarix

import androidx.lifecycle.MutableLiveData
import app.provider2.GalvoRaRepository
import app.ui.support.DataLoadLambda
import app.ui.support.SuspendTaskLambda
import app.renranix.RenraNixLoader
import base.ui.BaseViewModel
import measurement2.CoroutineTask

class GardaRixViewModel(private val repository: GalvoRaRepository) : BaseViewModel() {
    private val mutableData: MutableLiveData<Any> = MutableLiveData()
    /**
     * This is the same mutable instance, so outside callers can also post values.
     */
    val data: MutableLiveData<Any> = mutableData

    /**
     * Nothing here prevents overlapping loads if this is called again before one finishes.
     */
    fun fetchRecommend() {
        launchTask(
            RenraNixLoader(this, null, 3),
            CoroutineTask(this, null, 7),
            null, null,
            DataLoadLambda(this, null, 6),
            SuspendTaskLambda(this, null, 6)
        )
    }
}
