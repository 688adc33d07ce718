package app.search

import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import repository.SearchRepository

class SearchViewModel(
    val repository: SearchRepository,
) : BaseViewModel() {

  /**
   * Paging starts at 1; only this class can change page, and search resets it.
   */
  var page = 1
    private set
  val pageSize = 20

  /**
   * Set before every new search so highlighting and load-more use the latest keyword.
   */
  var currentKeyword: String = ""

  private val _comics = MutableLiveData<Any>()
  val comics: MutableLiveData<Any> = _comics

  private val _recommend = MutableLiveData<Any>()
  val recommend: MutableLiveData<Any> = _recommend

  private val _history = MutableLiveData<Any>()
  val history: MutableLiveData<Any> = _history

  private val _tips = MutableLiveData<Any>()
  val tips: MutableLiveData<Any> = _tips

  /**
   * Left public so the saveTips extension in another file can set it.
   */
  val _keywordState = MutableLiveData<Any>()
  val keywordState: MutableLiveData<Any> = _keywordState

  fun search(keyword: String) {
    currentKeyword = keyword
    // A new keyword always restarts from the first page.
    page = 1
    request(
      block = { searchKeyword(keyword) },
      onSuccess = SearchSuccessBlocks(this, null, 2),
      onError = SearchErrorBlocks(this, null, 3),
    )
  }
}
