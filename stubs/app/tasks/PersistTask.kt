// Stand-in for the Facebook SDK's user-data write (com.facebook.appevents.UserDataStore), under the
// name app.device.PrefKeys imports. Facebook is not rebuilt.
package app.tasks

import app.sdk.FacebookSdk
import app.userdata.UserDataStore

/** Stores the serialized hashed user data; [kind] is the merged task's branch (3, the only one called). */
class PersistTask(private val serialized: String?, kind: Int) : Runnable {
    override fun run() {
        FacebookSdk.getApplicationContext().getSharedPreferences(UserDataStore.PREFS, 0)
            .edit().putString(UserDataStore.KEY, serialized).apply()
    }
}
