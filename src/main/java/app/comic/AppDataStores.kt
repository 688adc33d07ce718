/*
 * Exposes the app's two preference DataStores as Context extension properties and looks up string
 * resources through the topmost activity rather than a caller-supplied Context.
 */
package app.comic

import android.content.Context
import androidx.annotation.StringRes
import androidx.datastore.preferences.preferencesDataStore
import app.gaid.ActivityStack

object AppDataStores {
    val Context.comicDataStore by preferencesDataStore(name = "comic_datastore")
    val Context.onlineTimeDataStore by preferencesDataStore(name = "online_time_datastore")

    /** The app's main preferences store ("comic_datastore"). */
    fun getDataStore(context: Context) = context.comicDataStore

    fun getAppString(@StringRes resId: Int): String {
        // With no activity on the stack, each of the three string functions returns an empty
        // string rather than failing.
        val activity = ActivityStack.getTopActivity() ?: return ""
        return activity.getString(resId)
    }

    /** [getAppString] under the names the popups call. */
    fun getString(@StringRes resId: Int): String = getAppString(resId)

    fun string(@StringRes resId: Int): String = getAppString(resId)
}
