/*
 * Deletes one reading-history entry and reports the result through LiveData. The id is wrapped in
 * a single-element list for the repository call. On success, false is posted to loading, and on
 * failure the error message is posted.
 */
package com.dratedor.oversea.comic.ui.home.shelf.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import history.HistoryRepository

import base.BaseViewModel2

/**
 * 历史记录 ViewModel
 */
class HistoryViewModel(private val repository: HistoryRepository) : BaseViewModel2() {
    private val mutableHistory = MutableLiveData<List<Any>>()
    val history: LiveData<List<Any>> = mutableHistory
    
    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading
    
    /**
     * Carries only the message string from the failed request, not the throwable.
     */
    private val mutableError = MutableLiveData<String>()
    val error: LiveData<String> = mutableError
    
    private val mutableEmpty = MutableLiveData<Boolean>()
    val empty: LiveData<Boolean> = mutableEmpty
    
    /**
     * 删除阅读历史记录
     */
    fun deleteHistory(id: String) {
        launchRequest(
            block = {
                repository.deleteHistory(listOf(id))
            },
            onSuccess = {
                mutableLoading.postValue(false)
            },
            onError = { _: Throwable, message: String ->
                mutableError.postValue(message)
            }
        )
    }
}
