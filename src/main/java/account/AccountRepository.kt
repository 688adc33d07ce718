/*
 * Each request unwraps its reply with apiData(). clearSession only changes local state: memory,
 * the preferences store and crash reporting.
 */
package account

import androidx.datastore.preferences.core.edit
import app.comic.AppDataStores
import com.dratedor.oversea.comic.api.ApiService
import com.dratedor.oversea.comic.model.AccountBindInfo
import identity.UserTracker
import session.UserSession

/** The account's requests: its bound sign-ins, its deletion and signing out. */
class AccountRepository(private val api: ApiService) {

    /** The Google and Facebook accounts bound to the user (mine/safety). */
    suspend fun getBindInfo(): AccountBindInfo? = api.getBindInfo().apiData()

    /** Deletes the user's account, giving the [reason] (mine/sign-out). */
    suspend fun deleteAccount(reason: String): Any? = api.deleteAccount(reason).apiData()

    /** Ends the user's session on the server (logout). */
    suspend fun logout(): Any? = api.logout().apiData()

    /**
     * Forgets the signed-in user on this device, as DeviceInfo.resetUserAndSync does: the session
     * (the user first, so observers see the sign-out), its stored copy and the crash reports' user.
     */
    suspend fun clearSession() {
        UserSession.user = null
        UserSession.userFlow.value = null
        // The edit suspends until the removal of the stored user is written.
        AppDataStores.getDataStore(androidx.room.G_2.m()).edit(ClearUserAction(null))
        // Last, so crash reports stop naming the user only after the session is already cleared.
        UserTracker.setUser(null)
    }
}
