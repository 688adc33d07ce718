package app.update

import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.UpdateTab
import repository.HistoryRepository

/**
 * The update tab's weekday tabs (UpdateTabsFragment): null until loaded, and again when loading
 * fails, which leaves the tab on its empty state.
 */
class UpdateTabsViewModel(val repository: HistoryRepository) : BaseViewModel() {
    val tabs = MutableLiveData<List<UpdateTab>?>()

    @Suppress("UNCHECKED_CAST")
    fun loadTabs() {
        launch({ repository.fetchTabs() }, { tabs.value = it as List<UpdateTab>? }, { tabs.value = null }, showLoading = false)
    }
}
