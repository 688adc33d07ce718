/*
 * Caches the string stored under s_app_value: onValueSaved takes it from the edited preferences,
 * and value keeps it for readers.
 */
package prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keeps one string in the app's DataStore: app.callback.ActionHandler kind 6 is its edit, writing
 * the value under [valueKey] and then handing it back through [onValueSaved].
 */
class PrefsManager {

    /** The value last written, read without going back to the store. */
    var value: String? = null

    fun onValueSaved(prefs: MutablePreferences, value: String) {
        // Takes what the preferences now hold, and falls back to the passed value only when the
        // key is absent.
        this.value = prefs[valueKey] ?: value
    }

    companion object {
        val valueKey = stringPreferencesKey("s_app_value")
    }
}
