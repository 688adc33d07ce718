/*
 * Keeps the category screen's filters and page counter, and runs each request in viewModelScope
 * through the repository. Filter changes and refresh load page 1 into pages, and loadMore loads
 * the following page into status. Any failure goes to errors and leaves the page counter where it
 * was, so the next loadMore asks for the same page again.
 */
package catalog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.adapter.binder.CatalogTagType
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.CatalogDetail
import kotlinx.coroutines.launch

/**
 * The category screen's view model: the genres, and the comics of the chosen genre and filters,
 * page by page. The filters are the request's fields: [catalogId] (0: all genres), [free]
 * (1: free only), [status] (0: all, 1: completed, 2: ongoing) and [hot] (0: hottest, 1: newest).
 */
class CatalogViewModel(private val repository: CatalogRepository) : BaseViewModel() {

    /** The genres, for the tag row. */
    val catalogs = MutableLiveData<List<Catalog>>()

    /** The first page of the current filters, after each refresh. */
    val pages = MutableLiveData<CatalogDetail?>()

    /** The next page, after each load-more. */
    val status = MutableLiveData<CatalogDetail?>()

    /** A load that failed. */
    val errors = MutableLiveData<Throwable>()

    var catalogId = 0
    var free = 0
    var finish = 0
    var hot = 0
    /**
     * The last page that loaded successfully. It starts at 1, and load sets it rather than
     * incrementing it.
     */
    private var page = 1
    private val limit = 20

    /** Loads the genres (the first page comes with the screen's preset check of "all"). */
    fun loadCatalog() {
        viewModelScope.launch {
            // If the genre request fails, the error goes to errors and catalogs keeps its old
            // value.
            runCatching { repository.loadCatalog() }
                .onSuccess { catalogs.value = it }
                .onFailure { errors.value = it }
        }
    }

    /** Applies the tag at [position] of the row [type] and reloads from the first page. */
    fun selectTag(type: CatalogTagType, position: Int) {
        when (type) {
            // A tag's position is stored as the code itself. Position 1 on a status row asks for
            // completed comics, and on a sort row it asks for the newest.
            CatalogTagType.UPDATE_STATUS, CatalogTagType.FINISH -> finish = position
            CatalogTagType.HOT_OR_NEW, CatalogTagType.SORT -> hot = position
            CatalogTagType.TYPE -> free = position
        }
        // Every tag tap reloads from page 1, even one that leaves the filters as they were.
        refresh()
    }

    /** Shows the genre [id] (0: all) from the first page. */
    fun selectCatalog(id: Int) {
        catalogId = id
        refresh()
    }

    fun refresh() {
        page = 1
        load(1, pages)
    }

    fun loadMore() {
        // Example: after a refresh, page is 1, so this requests page 2 and posts the result to
        // status.
        load(page + 1, status)
    }

    /** Refresh with the filters as the older screen passes them. */
    fun refresh(catalogId: Int, sortType: Int, typeIndex: Int, finishStatus: Int) {
        setFilters(catalogId, sortType, typeIndex, finishStatus)
        refresh()
    }

    /** Load-more with the filters as the older screen passes them. */
    fun load(catalogId: Int, sortType: Int, typeIndex: Int, finishStatus: Int) {
        // Unlike the four-argument refresh, this keeps the page count, so the new filters continue
        // from the next page number.
        setFilters(catalogId, sortType, typeIndex, finishStatus)
        loadMore()
    }

    private fun setFilters(catalogId: Int, sortType: Int, typeIndex: Int, finishStatus: Int) {
        this.catalogId = catalogId
        hot = sortType
        free = typeIndex
        finish = finishStatus
    }

    /** Loads [next] into [target]; the page number moves on only when the load succeeds. */
    private fun load(next: Int, target: MutableLiveData<CatalogDetail?>) {
        viewModelScope.launch {
            runCatching { repository.loadDetail(catalogId, free, finish, hot, next, limit) }
                .onSuccess {
                    // Because page is assigned, a refresh that succeeds after a load-more sets the
                    // counter back to 1.
                    page = next
                    target.value = it
                }
                .onFailure { errors.value = it }
        }
    }
}
