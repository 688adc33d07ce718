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

    /** The reward ad of the ad unlock once a load ends: null when none was loaded. */
    val rewardAdFlow = MutableSharedFlow<Any?>()

    /** True once a reward ad has been watched to its end, which unlocks the chapter. */
    val rewardState = MutableSharedFlow<Boolean>()

    /**
     * Loads the reward ad of the ad unlock, shown at once when [showWhenLoaded]. Ads are not
     * rebuilt, so every load ends without an ad.
     */
    fun loadRewardAd(showWhenLoaded: Boolean) {
        viewModelScope.launch { rewardAdFlow.emit(null) }
    }

    /** Loads the interstitial ads and sends them to [eventFlow]; a failed load sends nothing. */
    fun loadAds() {
        viewModelScope.launch {
            runCatching { repository.loadAds("interstitial", 1, 4) }.onSuccess { eventFlow.emit(it) }
        }
    }
}
