// Stand-in for Firebase Crashlytics' per-session user metadata (com.google.firebase.crashlytics.
// internal.metadata.UserMetadata), under the name app.tasks.TaskRunnable2 (kind 4) imports.
package app.metadata

import app.persist.MetadataStore
import java.util.concurrent.atomic.AtomicMarkableReference

class UserMetadata(val store: MetadataStore) {
    /** The user id, marked while not yet written. */
    val userIdRef = AtomicMarkableReference<String?>(null, false)
}
