/*
 * Loads one section's comic list by id and publishes it on items, while failures go to loading.
 */
package com.dratedor.oversea.comic.ui.more

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel2
import db.ComicRepository

class SeeMoreViewModel(val repository: ComicRepository) : BaseViewModel2()
{
	private var currentPage: Int = 0

	private val pageSize: Int = 20

	private val mutableItems = MutableLiveData<Any?>()

	val items = mutableItems

	private val mutableLoading = MutableLiveData<Any?>()

	val loading = mutableLoading

	fun loadItems(id: String) {
		// Every call restarts at page 1, so with pageSize 20 it always fetches the first 20
		// entries.
		currentPage = 1

		load({ repository.flowSectionComicListById(id, currentPage, pageSize) }, { mutableItems.value = it }, onError = { mutableLoading.value = it })
	}
}
