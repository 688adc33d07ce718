/*
 * Loads a paged comic list filtered by category, tag, sort and filter codes, and publishes the
 * results through LiveData. refresh resets paging and starts a request. Its success handler posts
 * the page to pages, and its failure handler posts the error to errors.
 */
package app.adapter.binder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import base.ui.launchRequest
import db.ComicRepository

class ComicListViewModel(val repository: ComicRepository) : BaseViewModel() {
    /**
     * Every request asks for 20 items, and page numbering starts at 1.
     */
    private val pageSize = 20
    private var page = 1

    private val _pages = MutableLiveData<Any>()
    val pages: LiveData<Any> = _pages

    private val _errors = MutableLiveData<Any>()
    val errors: LiveData<Any> = _errors

    private val _status = MutableLiveData<Any>()
    val status: LiveData<Any> = _status

    /**
     * The block reads page when it runs, after the reset to 1 just above, so a refresh always asks
     * for the first page.
     */
    fun refresh(categoryId: Int, tagId: Int, sortType: Int, filterType: Int) {
        page = 1
        launchRequest(
            block = { repository.loadPages(categoryId, tagId, sortType, filterType, page, pageSize) },
            onError = ReplyHolder(this),
            onSuccess = MessageBuilder(this)
        )
    }

    /** The first page's handler (onSuccess): the page goes to [pages]. */
    private class MessageBuilder(val model: ComicListViewModel) : suspend (Any?) -> Any? {
        override suspend fun invoke(page: Any?): Any? {
            model._pages.value = page
            return Unit
        }
    }

    /** The failure's handler (onError): the failure goes to [errors]. */
    private class ReplyHolder(val model: ComicListViewModel) : suspend (Any?) -> Any? {
        override suspend fun invoke(error: Any?): Any? {
            model._errors.value = error
            return Unit
        }
    }
}
