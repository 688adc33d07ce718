/*
 * Holds account-security state for a screen: a status LiveData, and an event stream exposed
 * read-only as a SharedFlow over a private MutableSharedFlow.
 */
package com.dratedor.oversea.comic.ui.setting.account

import androidx.lifecycle.MutableLiveData

import db.ComicRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import viewmodel.BaseViewModel

class AccountSecurityViewModel(
    private val repository: ComicRepository
) : BaseViewModel() {
    private val mutableStatus = MutableLiveData<Any?>()
    val status: MutableLiveData<Any?> = mutableStatus

    /**
     * With the default settings there is no replay, so collectors that subscribe later miss
     * earlier events.
     */
    private val eventChannel = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = eventChannel.asSharedFlow()
}
