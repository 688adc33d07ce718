/*
 * These are thin wrappers: saveLong suspends while PrefKeys.save stores the value, and showToast
 * forwards to app.ui.showToast.
 */
package common

import prefs.PrefKeys

/** Small app helpers kept in the app's settings. */
object CommonUtils {
    /** Saves [value] under [key] in the app's saved settings. */
    suspend fun saveLong(key: String, value: Long) {
        PrefKeys.save(key, value)
    }

    /** Shows [text] in a short toast. */
    fun showToast(text: String) = app.ui.showToast(text)
}
