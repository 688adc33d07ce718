/*
 * Forwards a keyword to the repository, either as a paged comic search or as a check.
 */
package app.search

/*
* 解析：
* 按关键词搜索漫画、按关键词请求检查结果的两个挂起方法。
* */
suspend fun SearchViewModel.searchKeyword(keyword: String) =
    repository.searchComics(keyword, page, pageSize)

suspend fun SearchViewModel.searchKeywordTips(keyword: String) =
    repository.searchTips(keyword)
