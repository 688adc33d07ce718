/*
 * Runs as the block of a preferences DataStore edit. Removing a key that is absent does nothing,
 * so signing out twice leaves the store unchanged.
 */
package account

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.coroutines.Continuation

/**
 * The sign-out edit of the preferences store: forgets the saved user (s_app_user_info).
 * [completion] is the unused continuation slot of the compiled block.
 */
class ClearUserAction(val completion: Continuation<*>?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // The key name must match the key the user is saved under.
        preferences.remove(stringPreferencesKey("s_app_user_info"))
    }
}
