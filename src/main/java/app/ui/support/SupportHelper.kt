/*
 * fetchSupportInfo is a suspending call, so it runs only from a coroutine. It returns what apiData
 * gives for the API's issue list, which may be null.
 */
package app.ui.support

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.IssueBean

/** The support page's holder (TaskCenterFetchLambda kind 4): its repository loads the feedback issues. */
class SupportHelper(val repository: Repository) {

    class Repository(private val api: ApiService) {
        suspend fun fetchSupportInfo(): IssueBean? = api.getIssueList().apiData()
    }
}
