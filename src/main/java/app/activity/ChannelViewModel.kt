/*
 * Exposes channel, status, error and state as read-only LiveData, each backed by a private mutable
 * holder. createChannel starts the creation request through the base class's launchRequest.
 */
package app.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ComicApi
import app.ui.actions.RepositorySuspendLambda
import base.ui.BaseViewModel

public class ChannelViewModel(val repository: ComicApi) : BaseViewModel() {
    private val mutableChannel = MutableLiveData<String>()
    val channel: LiveData<String> = mutableChannel

    private val mutableStatus = MutableLiveData<String>()
    val status: LiveData<String> = mutableStatus

    private val mutableError = MutableLiveData<String>()
    val error: LiveData<String> = mutableError

    private val mutableState = MutableLiveData<String>()
    val state: LiveData<String> = mutableState

    fun createChannel(channelId: String, channelName: String) {
        // Passes the request lambda carrying both arguments, plus an update action and a
        // completion action, each built with this view model. The remaining slots are null or
        // false.
        BaseViewModel.launchRequest(
            this,
            RepositorySuspendLambda(this, channelId, channelName, null, 1),
            ChannelUpdateAction(this, null, 2),
            null, null,
            ChannelCompleteAction(this, null, 2),
            null, false, null, 236
        )
    }
}
