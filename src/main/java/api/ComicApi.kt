package api

import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.User

/**
 * The app's comic API repository over [RetrofitClient.apiService]. Calls that return data unwrap
 * it with apiData(), so a code other than 200 throws ApiException.
 */
class ComicApi {

    /** around/config: the server switches the app reads at start. */
    suspend fun getConfig(): Config? = RetrofitClient.apiService.getConfig().apiData()

    /** visitor/sign-in: signs this device in as a guest. */
    suspend fun guestAuth(): ApiResult<User> = RetrofitClient.apiService.guestLogin()

    /** payment/single-purchase: the single-purchase product of a comic. */
    suspend fun getPayInfo(workId: String) = RetrofitClient.apiService.getSinglePurchaseSku(workId).apiData()

    /** payment/hot-list: the gold packages offered beside a gold chapter. */
    suspend fun getGoldPackages() = RetrofitClient.apiService.getGoldHotProduct().apiData() ?: emptyList()
}
