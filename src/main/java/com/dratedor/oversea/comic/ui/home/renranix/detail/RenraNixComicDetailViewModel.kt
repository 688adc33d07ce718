/*
 * Holds a comic's detail, its chapter list and one-off navigation events for the detail screen.
 * The full load and the chapter refresh both post their response into the detail and chapter
 * LiveData, so the screen shows the result of whichever call finished last.
 */
package com.dratedor.oversea.comic.ui.home.renranix.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import comicdetail.WaitFreeComicDetailRepository

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import viewmodel.BaseViewModel2

class RenraNixComicDetailViewModel(
    private val repository: WaitFreeComicDetailRepository
) : BaseViewModel2() {

    private val mutableDetail = MutableLiveData<RenraNixComicDetailResponse?>()
    val detail: LiveData<RenraNixComicDetailResponse?> = mutableDetail

    private val mutableChapters = MutableLiveData<List<ChapterItem>>()
    val chapters: LiveData<List<ChapterItem>> = mutableChapters

    /**
     * No replay or extra buffer is set, so an event emitted while nobody collects is dropped. With
     * a collector present, emit suspends until the collector takes the event.
     */
    private val mutableEvents = MutableSharedFlow<RenraNixDetailEvent>()
    val events: SharedFlow<RenraNixDetailEvent> = mutableEvents.asSharedFlow()

    fun loadComicDetail(workId: String) {
        launchRequest(
            block = { repository.getComicDetail(workId) },
            onSuccess = { resp: RenraNixComicDetailResponse? ->
                mutableDetail.postValue(resp)
                mutableChapters.postValue(resp?.chapterList ?: emptyList())
            },
            onError = { _: Throwable, _: String ->
                mutableChapters.postValue(emptyList())
            },
            onEmpty = {
                mutableChapters.postValue(emptyList())
            }
        )
    }

    fun refreshChapters(comicId: String) {
        launchRequest(
            block = { repository.getChapterList(comicId) },
            onSuccess = { resp: RenraNixComicDetailResponse? ->
                mutableDetail.postValue(resp)
                mutableChapters.postValue(resp?.chapterList ?: emptyList())
            }
        )
    }
}
