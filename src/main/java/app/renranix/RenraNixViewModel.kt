package app.renranix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import app.repository.VideoRepository

class RenraNixViewModel(

    private val repository: VideoRepository

) : BaseViewModel() {

    /**
     * Posted values are a built list, an empty list when there is nothing to show, or null on
     * error, so observers must tell null apart from an empty list.
     */
    private val mutableData = MutableLiveData<Any?>()

    val data: LiveData<Any?> = mutableData

    fun loadPopular() {

        // postValue is used so results can be delivered from whatever thread the request finishes
        // on.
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
