/*
 * A suspend block that sends keyword to the view model's search unless the keyword state already
 * names it. The four-argument constructor drops the continuation and keeps the rest.
 */
package blocks

import app.search.SearchViewModel
import kotlin.coroutines.Continuation

/**
 * Ends the invite-code check of a history keyword: when the check gave no answer for [keyword]
 * (the request failed), the keyword is searched as a plain one.
 */
class KeywordBlocks(
    val viewModel: SearchViewModel,
    val keyword: String,
    val kind: Int,
) : suspend () -> Any? {
    /** As a coroutine launches it: the view model, the keyword, the continuation slot, the kind. */
    constructor(viewModel: SearchViewModel, keyword: String, continuation: Continuation<*>?, kind: Int) :
        this(viewModel, keyword, kind)

    override suspend fun invoke(): Any? {
        // The search runs when the state is not a list, has fewer than two elements, or holds a
        // different second element.
        if ((viewModel.keywordState.value as? List<*>)?.getOrNull(1) != keyword) viewModel.search(keyword)
        return Unit
    }
}
