package account

import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.AccountBindInfo

/** The account's requests: its bound sign-ins, its deletion and signing out. */
class AccountRepository(private val api: ApiService) {

    /** The Google and Facebook accounts bound to the user (mine/safety). */
    suspend fun getBindInfo(): AccountBindInfo? = api.getBindInfo().apiData()

    /** Deletes the user's account, giving the [reason] (mine/sign-out). */
    suspend fun deleteAccount(reason: String): Any? = api.deleteAccount(reason).apiData()

    /** Ends the user's session on the server (logout). */
    suspend fun logout(): Any? = api.logout().apiData()
}
