/*
 * Fetches the current keyword's comics at the current page, and recommendations.
 */
package app.search

suspend fun SearchViewModel.loadSearchComics() =
    repository.searchComics(currentKeyword, page, pageSize)

suspend fun SearchViewModel.loadRecommend() =
    repository.fetchRecommend("7")
