/*
 * Turns the search request's outcome into a page on SearchViewModel.comics. Success passes the
 * result on, and failure posts an empty CatalogDetail. Both classes also have a second constructor
 * that takes a continuation and drops it.
 */
package app.search

import com.dratedor.oversea.comic.model.CatalogDetail
import kotlin.coroutines.Continuation

/** The search request's success block: the first page found goes to [SearchViewModel.comics]. */
class SearchSuccessBlocks(
    val viewModel: SearchViewModel,
    val kind: Int,
) : suspend (Any?) -> Any? {
    /** As a coroutine launches it: the view model, the continuation slot, the kind. */
    constructor(viewModel: SearchViewModel, continuation: Continuation<*>?, kind: Int) : this(viewModel, kind)

    override suspend fun invoke(result: Any?): Any? {
        // A null result also becomes an empty page, so observers never receive null.
        viewModel.comics.value = result ?: CatalogDetail()
        return Unit
    }
}

/** The search request's failure block: an empty page, so the screen shows its empty state. */
class SearchErrorBlocks(
    val viewModel: SearchViewModel,
    val kind: Int,
) : suspend (Any?) -> Any? {
    constructor(viewModel: SearchViewModel, continuation: Continuation<*>?, kind: Int) : this(viewModel, kind)

    override suspend fun invoke(error: Any?): Any? {
        // The error itself is ignored; the empty page is the only signal.
        viewModel.comics.value = CatalogDetail()
        return Unit
    }
}
