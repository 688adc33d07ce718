/*
 * Runs keyword searches for a screen. Each call to search stores the keyword, resets paging to the
 * first page and queries the repository through the base class's launch helper. The result is
 * published to results, and refresh is set to false once launch reports completion.
 */
package com.dratedor.oversea.comic.ui.search

import androidx.lifecycle.MutableLiveData

import repository.SearchRepository

import base.ui.BaseViewModel

class SearchViewModel(
    private val repository: SearchRepository,
) : BaseViewModel() {
    /**
     * Fixed batch size sent with every repository query.
     */
    private val pageSize = 20

    private val mutableResults = MutableLiveData<Any?>()
    val results: MutableLiveData<Any?> = mutableResults
    private val mutableLoadState = MutableLiveData<Any?>()
    val loadState: MutableLiveData<Any?> = mutableLoadState
    private val mutableError = MutableLiveData<Boolean>()
    val error: MutableLiveData<Boolean> = mutableError
    private val mutableEmpty = MutableLiveData<Boolean>()
    val empty: MutableLiveData<Boolean> = mutableEmpty
    private val mutableRefresh = MutableLiveData<Boolean?>()
    val refresh: MutableLiveData<Boolean?> = mutableRefresh

    private var keyword = ""
    /**
     * search resets this to 1, so each new keyword starts from the first page.
     */
    private var page: Int = 1

    fun search(keyword: String) {
        this.keyword = keyword
        page = 1
        launch(
            block = { repository.search(keyword, page, pageSize) },
            onSuccess = { mutableResults.value = it },
            onComplete = { mutableRefresh.value = false },
        )
    }
}
