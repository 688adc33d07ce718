/*
 * Builds the recommend page's feed as one ordered list and publishes it through LiveData.
 * loadDetails wraps requestHomeData, which keeps the built list in feed. requestCatalogs uses that
 * stored list to swap only the catalog rows, without a full reload. Every load ends with a
 * refreshFinished signal, success or not.
 */
package app.home2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.HomeRepository
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.PopularType
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.adapter.home.TypeCatalog
import com.dratedor.oversea.comic.model.adapter.home.TypeHistory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The recommend page's data. [loadDetails] builds the feed (HomeListLoader's banner, buttons and
 * first sections, the reading history, the catalogs, then the further sections) into [homeList];
 * [refresh] only rebuilds the history row ([historyRow]). The other LiveData carry what the feed's
 * taps ask the page to do.
 */
class HomeViewModel(val repository: HomeRepository) : BaseViewModel() {
    /** The platform the recommend call asks for (its plat field). */
    val pageSize = 1

    /** The recommend sections of the last load. */
    val items = ArrayList<Any>()

    /** [items] as sections, for the rows after the first three. */
    val popularTypes: List<PopularType>
        get() = items.filterIsInstance<PopularType>()

    /**
     * Null after a failed load. Otherwise it holds the whole feed in row order.
     */
    val homeList = MutableLiveData<List<Any>?>()
    /**
     * Holds only the history row, for refresh to update without touching homeList.
     */
    val historyRow = MutableLiveData<List<Any>?>()

    val mutableRecommend = MutableLiveData<Recommend>()
    /** A comic to open. */
    val recommend: LiveData<Recommend> = mutableRecommend

    /** A section to see more of: its title and id. */
    val seeMore = MutableLiveData<Pair<String, String>>()

    /** Whether the notification row shows. */
    val notification = MutableLiveData<Boolean>()

    /** Whether the notification row shows, or null once the feed is on screen (nothing pending). */
    val mutableStatus = MutableLiveData<Boolean?>()
    /**
     * A read-only view of mutableStatus for observers.
     */
    val status: LiveData<Boolean?> = mutableStatus

    /** Asks the page to scroll back to the top. */
    val scrollTop = MutableLiveData<Unit>()

    /** Emits when a load is over, loaded or not. */
    val refreshFinished = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Stays null until the first successful load, and requestCatalogs does nothing until then.
     */
    private var feed: List<Any>? = null

    fun loadDetails() {
        viewModelScope.launch {
            try {
                requestHomeData()
            } catch (e: Exception) {
                // Any failure, including one from history, catalogs or rankings, sets the feed to
                // null instead of keeping the old one.
                homeList.value = null
            } finally {
                // Runs in finally, so waiting UI is released even on failure. The buffer of one
                // lets emit return at once while a collector is still busy.
                refreshFinished.emit(Unit)
            }
        }
    }

    /** Rebuilds the reading-history row (after reading, or a change of user). */
    fun refresh() {
        viewModelScope.launch {
            // With no history the value is null, not a one-row list.
            historyRow.value = loadReadHistory()?.let { listOf(TypeHistory(it)) }
        }
    }

    /** The feed is on screen: nothing is pending. */
    fun onHomeLoaded() {
        mutableStatus.value = null
    }

    suspend fun requestHomeData() {
        // Copies the loader's result, so the inserts below change only this copy.
        val list = ArrayList(HomeListLoader(this).load())
        // History goes at index 2, after the loader's first two rows. If fewer than two rows come
        // back, add throws, and loadDetails then nulls the feed.
        loadReadHistory()?.let { list.add(2, TypeHistory(it)) }
        list.addAll(loadCatalogs())
        list.addAll(buildRankings())
        // feed is set before the LiveData, so a later requestCatalogs starts from this same list.
        feed = list
        homeList.value = list
    }

    /** Loads the catalogs again and puts them in place of the feed's catalog row. */
    fun requestCatalogs() {
        viewModelScope.launch {
            val current = feed ?: return@launch
            val catalogs = loadCatalogs()
            val list = current.filterNot { it is TypeCatalog }.toMutableList()
            // Example: the feed [banner, buttons, history, catalog, rank] leaves the list [banner,
            // buttons, history, rank] with at = 3, so the new catalogs land where the old row was.
            // With no catalog row, at is list.size and they are appended.
            val at = current.indexOfFirst { it is TypeCatalog }.takeIf { it >= 0 } ?: list.size
            // minOf keeps the insert index within the shortened list.
            list.addAll(minOf(at, list.size), catalogs)
            feed = list
            homeList.value = list
        }
    }

    /** The sections come with the recommend call (HomeListLoader keeps them in [items]). */
    suspend fun requestPopularTypes() {
        // Loads only while items is empty. The loader fills items, and the rows it returns are
        // dropped here.
        if (items.isEmpty()) HomeListLoader(this).load()
    }
}
