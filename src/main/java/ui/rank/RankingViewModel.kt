/*
 * Holds the ranking screen's LiveData: ranks, which callers such as RankingFragment fill, titles,
 * and the rank types loaded by loadRankTypes.
 */
package ui.rank

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.galvora.GalvoRaRepository
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.Recommend
import kotlinx.coroutines.launch

class RankingViewModel(val repository: GalvoRaRepository) : BaseViewModel() {

    val _ranks = MutableLiveData<ArrayList<Recommend>?>()
    /**
     * ranks is the same object as _ranks, so a write through either one reaches every observer.
     */
    val ranks: MutableLiveData<ArrayList<Recommend>?> = _ranks

    val _titles = MutableLiveData<ArrayList<String>>()
    val titles: MutableLiveData<ArrayList<String>> = _titles

    /** The rank types, one page of the ranking screen each; empty when they cannot be loaded. */
    val rankTypes = MutableLiveData<List<RankType>>()

    fun loadRankTypes() {
        viewModelScope.launch {
            // runCatching turns any failure of loadRank into an empty list.
            rankTypes.value = runCatching { repository.loadRank() }.getOrDefault(emptyList())
        }
    }
}
