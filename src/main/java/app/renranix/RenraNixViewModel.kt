/*
 * Holds the popular list as LiveData and fills it through a small wrapper over the base
 * launchRequest that splits results into success, empty and failure.
 */
package app.renranix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import base.ui.launchRequest as launchBlock
import app.repository.VideoRepository

class RenraNixViewModel(

    private val repository: VideoRepository

) : BaseViewModel() {

    /**
     * Private mutable holder; outside code only sees the read-only data.
     */
    private val mutableData = MutableLiveData<Any?>()

    val data: LiveData<Any?> = mutableData

    fun loadPopular() {

        // So data carries the list, an empty list, or null on failure; postValue lets this run off
        // the main thread.
        launchRequest(
            list = {

                RenraNixLoader().buildHotItems(repository)
            },
            success = {
                mutableData.postValue(it)
            },
            error = {
                mutableData.postValue(null)
            },
            empty = {
                mutableData.postValue(emptyList<Any>())
            }
        )
    }
}

/**
 * Runs [list] in the view model's scope: a non-empty list goes to [success], an empty one to
 * [empty], a failure to [error].
 */
private fun BaseViewModel.launchRequest(
    list: suspend () -> List<Any>,
    success: (Any?) -> Unit,
    error: (Throwable) -> Unit,
    empty: () -> Unit
) = launchBlock(
    { list() },
    { if ((it as List<*>).isEmpty()) empty() else success(it) },
    onFailure = { error(it as Throwable) }
)
