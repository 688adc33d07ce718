package app.actions

import app.api.ComicApi
import base.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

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

}
