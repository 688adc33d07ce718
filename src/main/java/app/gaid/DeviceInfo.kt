/*
 * Answers device and user questions for the app: VIP tier checks on the signed-in user, the app
 * name, a cached Android id, and a logout reset that clears the user from memory, storage and
 * tracking.
 */
package app.gaid

import account.ClearUserAction
import android.provider.Settings
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.R
import identity.UserTracker
import androidx.datastore.preferences.core.edit
import android.content.Context
import session.UserSession
import app.comic.AppDataStores

object DeviceInfo {
    @JvmStatic
    val App.appName: String
        get() {
            return resources.getString(R.string.app_name)
        }
    @JvmStatic
    fun isVip7(): Boolean {
            return UserSession.user?.isVip == 7
        }
    @JvmStatic
    fun isVip1OrGuest(): Boolean {
            return (UserSession.user?.isVip == 1 || UserSession.user == null)
        }
    @JvmStatic
    fun isVip789(): Boolean {
            val vip = UserSession.user?.isVip
            return (vip == 7 || vip == 8 || vip == 9)
        }
    @JvmStatic
    fun isVip2To10(): Boolean {
            // A null tier, as for a guest, falls outside 2..10 and gives false here, while
            // isVip1OrGuest returns true for that same guest.
            return (when (UserSession.user?.isVip) {
                in 2..10 -> true
                else -> false
            })
        }
    @JvmField
    @Volatile
    var cachedAndroidId: String? = null
    /**
     * Double-checked cache: the volatile field is read first without the lock, then again under
     * the lock, so only one thread queries Settings while it is empty. A null from Settings is
     * stored as an empty string, which still counts as blank, so later calls query Settings again.
     */
    fun App.getAndroidId(): String {
        val cachedAndroidId: String? = DeviceInfo.cachedAndroidId
        if ((!(cachedAndroidId.isNullOrBlank()))) return cachedAndroidId
        synchronized(this@DeviceInfo) {
            val current: String? = DeviceInfo.cachedAndroidId
            if (current.isNullOrBlank()) {
                val androidId = Settings.Secure.getString(contentResolver, "android_id") ?: ""
                DeviceInfo.cachedAndroidId = androidId
                return androidId
            }
            return current
        }
    }

    suspend fun resetUserAndSync() {
        UserSession.user = null
        UserSession.userFlow.value = null
        AppDataStores.getDataStore(androidx.room.G_2.m()).edit(ClearUserAction(null))
        UserTracker.setUser(null)
    }

    /** The Android id of the running app, for callers that hold it as a plain context. */
    @JvmStatic
    fun getAndroidId(context: Context): String = (context.applicationContext as App).getAndroidId()

    /** The app's name (the channel the request headers send), from any context. */
    @JvmStatic
    fun getAppName(context: Context): String = context.resources.getString(R.string.app_name)
}
