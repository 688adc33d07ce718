package app.actions

import androidx.lifecycle.viewModelScope
import app.api.ComicApi
import base.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class AdvertiseViewModel(
    advertiseRepository: ComicApi
) : BaseViewModel() {
    val repository: ComicApi = advertiseRepository

    /**
     * The flow has no replay or buffer, so emit suspends until every subscriber takes the value,
     * and nothing is kept for later subscribers.
     */
    val eventFlow = MutableSharedFlow<List<*>>()

    val bannerState = eventFlow.asSharedFlow()

    /**
     * No code here holds the underlying mutable flow, so nothing can ever be emitted to this one.
     */
    val settingsState = MutableSharedFlow<String>().asSharedFlow()

    /** Loads the interstitial ads and sends them to [eventFlow]; a failed load sends nothing. */
    fun loadAds() {
        viewModelScope.launch {
            runCatching { repository.loadAds("interstitial", 1, 4) }.onSuccess { eventFlow.emit(it) }
        }
    }
}
