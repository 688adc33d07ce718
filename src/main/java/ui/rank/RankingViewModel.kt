package ui.rank

import androidx.lifecycle.MutableLiveData
import app.data.GalvoRaRepository
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.Recommend

class RankingViewModel(val repository: GalvoRaRepository) : BaseViewModel() {

    /**
     * ranks exposes the same MutableLiveData instance as _ranks, so both names see every update.
     */
    val _ranks = MutableLiveData<ArrayList<Recommend>?>()
    val ranks: MutableLiveData<ArrayList<Recommend>?> = _ranks

    val _titles = MutableLiveData<ArrayList<String>>()
    val titles: MutableLiveData<ArrayList<String>> = _titles
}
