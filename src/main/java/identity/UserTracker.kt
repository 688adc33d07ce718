/*
 * Sets the Crashlytics user id to the user's id, or to an empty string when the user or its id is
 * null, and skips the call when no Firebase app is initialized.
 */
package identity

import com.dratedor.oversea.comic.model.User
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Tells crash reports which user they come from; null on sign-out. */
object UserTracker {
    @JvmStatic
    fun setUser(user: User?) {
        // Without a Firebase app (no google-services config) there are no crash reports to tag.
        if (FirebaseApp.getApps(androidx.room.G_2.m()).isEmpty()) return
        FirebaseCrashlytics.getInstance().setUserId(user?.id.orEmpty())
    }
}
