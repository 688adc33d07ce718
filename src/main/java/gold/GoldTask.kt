/*
 * Runs as the request step of GoldViewModel.refresh: it calls refreshUser and unwraps the payload
 * with apiData, and GoldResult then receives that payload.
 */
package gold

import com.dratedor.oversea.comic.api.RetrofitClient

/**
 * Loads the gold (kind 0): the refreshed user's score (mine/referred-user).
 */
class GoldTask(
    @JvmField val viewModel: GoldViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(scope: Any?): Any? =
        RetrofitClient.apiService.refreshUser().apiData()
}
