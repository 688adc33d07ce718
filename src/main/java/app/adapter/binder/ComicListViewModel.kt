package app.adapter.binder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import data.ComicRepository

class ComicListViewModel(private val repository: ComicRepository) : BaseViewModel() {
    /**
     * Each request asks the repository for this many items.
     */
    private val pageSize = 20
    private var page = 1

    private val _pages = MutableLiveData<Any>()
    val pages: LiveData<Any> = _pages

    private val _errors = MutableLiveData<Any>()
    val errors: LiveData<Any> = _errors

    private val _status = MutableLiveData<Any>()
    val status: LiveData<Any> = _status

    fun refresh(categoryId: Int, tagId: Int, sortType: Int, filterType: Int) {
        // A refresh always restarts from the first page before the request reads page.
        page = 1
        // Success is passed to MessageBuilder and failure to ReplyHolder, both bound to this view
        // model.
        launchRequest(
            block = { repository.loadPages(categoryId, tagId, sortType, filterType, page, pageSize) },
            onError = ReplyHolder(this),
            onSuccess = MessageBuilder(this)
        )
    }
}
