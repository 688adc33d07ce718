/*
 * Keeps one day's update result and load state as LiveData for the fragment to observe.
 * loadUpdates fetches the day through the repository and passes the result, any error message and
 * intermediate states to the base class task launcher.
 */
package app.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.ui.BaseViewModel
import repository.HistoryRepository

sealed class UpdateState {
    object Loading : UpdateState()
    object Success : UpdateState()
    object Error : UpdateState()
}

sealed class UpdateResult {
    data class Success(val day: Day?) : UpdateResult()
    data class Error(val msg: String?) : UpdateResult()
}

class UpdateViewModel(val repository: HistoryRepository) : BaseViewModel() {
    private val _state = MutableLiveData<UpdateState>()
    /**
     * Defaults to viewModelScope, but callers may replace it. loadUpdates launches in whatever
     * scope is set.
     */
    var scope = viewModelScope
    val state: LiveData<UpdateState> = _state
    private val _data = MutableLiveData<UpdateResult>()
    val data: LiveData<UpdateResult> = _data

    fun loadUpdates(dayId: Int) {
        launchTask({ repository.fetchUpdates(dayId) }, { _data.value = it }, errorTask = {
            _data.value = UpdateResult.Error(it.message)
            it.printStackTrace()
        }, suspendTask = { _state.value = it }, viewModelScope = scope)
    }
}
