/*
 * Loads the RenraNix comic list through the repository and exposes it as LiveData. A success posts
 * the response's data, and an error or an empty result posts an empty list, so observers get a
 * reset list rather than keeping old data.
 */
package com.dratedor.oversea.comic.ui.home.renranix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import viewmodel.BaseViewModel2

import renranix.RenraNixRepository

/**
 * RenraNix 待免费 ViewModel
 */
class RenraNixViewModel(
    private val repository: RenraNixRepository
) : BaseViewModel2() {

    /**
     * Written only inside this class; other code reads it through comics.
     */
    private val mutableComics = MutableLiveData<List<Any?>>()
    val comics: LiveData<List<Any?>> = mutableComics

    fun loadRenraNixComics() {
        launchRequest(
            block = { repository.getRenraNixComics("", 1, true, null) },
            onSuccess = { response ->
                mutableComics.postValue(response.data)
            },
            onError = { _: Throwable, _: String ->
                mutableComics.postValue(emptyList())
            },
            onEmpty = {
                mutableComics.postValue(emptyList())
            }
        )
    }
}
