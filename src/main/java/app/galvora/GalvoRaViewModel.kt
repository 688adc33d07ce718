package app.galvora

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.ReadRankRepository
import base.ui.BaseViewModel
import kotlinx.coroutines.launch

class GalvoRaViewModel(val repository: ReadRankRepository) : BaseViewModel() {

    /**
     * Exposes the same LiveData instance as _Livedata, so both names observe one value.
     */
    val data : MutableLiveData<Any>
        get() = _Livedata
    val _Livedata = MutableLiveData<Any>()

    /** Loads the leaderboard into [data]; an empty list when it cannot be loaded. */
    fun load() {
        viewModelScope.launch {
            _Livedata.value = runCatching { repository.fetchGalvoRa() }.getOrDefault(emptyList())
        }
    }
}
