/*
 * Holds the collection page's LiveData and starts its requests through launchRequest, pairing each
 * request with the response and failure handlers of the same kind. Results reach the page only
 * through these LiveData fields.
 */
package app.collect

import androidx.lifecycle.MutableLiveData
import app.repository.CollectRepository
import base.ui.BaseViewModel
import base.ui.launchRequest
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic

/**
 * The collection page's data: the first page of followed comics ([collectList]), each further page
 * ([moreCollectList]), the comics suggested while there are none ([recommendList]) and whether a
 * batch unfollow went through ([deleteResult]).
 */
class CollectViewModel(val repository: CollectRepository) : BaseViewModel() {
    /** The last page loaded. */
    var page = 1
    /**
     * The number of rows asked for on every page, first or next.
     */
    val pageSize = 20

    val collectList = MutableLiveData<CatalogDetail?>()
    val moreCollectList = MutableLiveData<CatalogDetail?>()
    val recommendList = MutableLiveData<List<Comic>?>()
    /**
     * True once an unfollow returns and false when it fails; it holds no value before the first
     * unfollow.
     */
    val deleteResult = MutableLiveData<Boolean>()

    /** Loads the first page again; a failure shows as no collection. */
    fun refresh() {
        // Kind 0 is used for all three lambdas: success resets page to 1, and failure posts null
        // to collectList.
        launchRequest(CollectRequest(this, null, 0), CollectResponse(this, null, 0), onFailure = CollectFailure(this, null, 0))
    }

    /** Unfollows the comics of [ids] (joined with commas); deleteResult tells whether it went through. */
    fun deleteCollect(ids: String) {
        launchRequest(CollectRequest(this, ids, 3), CollectResponse(this, null, 3), onFailure = CollectFailure(this, null, 3))
    }
}
