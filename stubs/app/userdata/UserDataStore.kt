// Stand-in for com.facebook.appevents.UserDataStore (hashed user data), under the name
// app.device.PrefKeys imports. Facebook is not rebuilt.
package app.userdata

import app.sdk.FacebookSdk
import org.json.JSONObject
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object UserDataStore {
    const val PREFS = "com.facebook.appevents.UserDataStore"
    const val KEY = "hashedData"

    /** Hashed values by key, comma-separated. */
    val hashedData = ConcurrentHashMap<String, String>()
    val initialized = AtomicBoolean(false)

    /** Loads what app.tasks.PersistTask stored, once. */
    @Synchronized
    fun ensureInitialized() {
        if (initialized.get()) return
        val json = FacebookSdk.getApplicationContext().getSharedPreferences(PREFS, 0).getString(KEY, null)
        if (json != null) {
            val o = JSONObject(json)
            for (key in o.keys()) hashedData[key] = o.getString(key)
        }
        initialized.set(true)
    }

    /** The SHA-256 of [value] in hex; [key] names the kind of data. */
    fun hashUserData(key: String, value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
