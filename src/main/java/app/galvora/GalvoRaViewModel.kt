package app.galvora

import androidx.lifecycle.MutableLiveData
import app.repository.ReadRankRepository
import base.ui.BaseViewModel

class GalvoRaViewModel(val repository: ReadRankRepository) : BaseViewModel() {

    /**
     * Exposes the same LiveData instance as _Livedata, so both names observe one value.
     */
    val data : MutableLiveData<Any>
        get() = _Livedata
    val _Livedata = MutableLiveData<Any>()
}
