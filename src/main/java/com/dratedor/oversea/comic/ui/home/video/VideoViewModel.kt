/*
 * Requests the video list only when AppUtils.canLoadVideos() returns true, then publishes the
 * response's moduleData as LiveData.
 */
package com.dratedor.oversea.comic.ui.home.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import db.ComicRepository

import util.AppUtils

import viewmodel.BaseViewModel2

/**
 * Video ViewModel
 */
class VideoViewModel(
    private val repository: ComicRepository
) : BaseViewModel2() {

    private val mutableVideos = MutableLiveData<List<Any>>()
    val videos: LiveData<List<Any>> = mutableVideos

    val items = mutableListOf<Any>()

    fun loadVideos() {
        if(AppUtils.canLoadVideos()){
            launchRequest(
                block = { repository.getVideoList(1, true, null) },
                onSuccess = { response ->
                    response.moduleData?.let { mutableVideos.postValue(it) }
                }
            )
        }

    }
}
