package app.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.ui.BaseViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import prefs.PrefKeys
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

  /** A request whose failure goes to [onError] instead of errorFlow. */
  fun request(
    block: suspend () -> Any?,
    onSuccess: suspend (Any?) -> Any?,
    onError: suspend (Any?) -> Any?,
  ): Job = launch(block = { block() }, onSuccess = onSuccess, onFailure = onError)

  /** A request whose [onSuccess] is a merged suspend lambda (a SuspendLambda of arity 2, handed the value). */
  @Suppress("UNCHECKED_CAST")
  fun request(
    block: suspend () -> Any?,
    onSuccess: Function2<*, *, *>,
    showLoading: Boolean,
  ): Job = launch(block = { block() }, onSuccess = onSuccess as suspend (Any?) -> Any?, showLoading = showLoading)

  /** The names the search screen observes: history, guesses, first page, next page, keyword check. */
  val historyData: MutableLiveData<Any> get() = history
  val guessLikeData: MutableLiveData<Any> get() = recommend
  val searchResultData: MutableLiveData<Any> get() = comics
  val loadMoreData = MutableLiveData<Any>()
  val loadStateData: MutableLiveData<Any> get() = keywordState

  /** "Guess you like" for the platform [plat] (search-recommended); nothing on failure. */
  fun loadGuessLike(plat: String) {
    viewModelScope.launch {
      runCatching { repository.fetchRecommend(plat) }.onSuccess { recommend.value = it }
    }
  }

  /** The saved keywords (DataStore s_app_search_history, a JSON list); empty when none or unreadable. */
  fun loadSearchHistory() {
    viewModelScope.launch {
      val saved = PrefKeys.getStringFlow("", "s_app_search_history").first()
      history.value = runCatching {
        Gson().fromJson<List<String>>(saved, object : TypeToken<List<String>>() {}.type)
      }.getOrNull() ?: emptyList<String>()
    }
  }

  /** The next page of the current keyword; the page moves on only when it loads. */
  fun loadMore() {
    viewModelScope.launch {
      page++
      runCatching { loadSearchComics() }
        .onSuccess { loadMoreData.value = it }
        .onFailure { page-- }
    }
  }
}
