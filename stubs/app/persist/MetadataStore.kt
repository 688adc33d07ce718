// Stand-in for Firebase Crashlytics' metadata persistence (com.google.firebase.crashlytics.internal.
// metadata.MetaDataStore), under the name app.tasks.TaskRunnable2 (kind 4) imports: what is written
// is kept per session in memory.
package app.persist

class MetadataStore {
    val userIds = HashMap<String?, String?>()
    val keys = HashMap<String?, MutableMap<String?, String?>>()
    val internalKeys = HashMap<String?, MutableMap<String?, String?>>()
    val rollouts = HashMap<String?, List<String?>>()

    fun writeUserId(sessionId: String?, userId: String?) {
        userIds[sessionId] = userId
    }

    fun writeKeys(sessionId: String?, keys: Map<String?, String?>, isInternal: Boolean) {
        val target = if (isInternal) internalKeys else this.keys
        // Merges into the earlier keys; Crashlytics rewrites the session's keys file with just the
        // given map.
        target.getOrPut(sessionId) { HashMap() }.putAll(keys)
    }

    fun writeRollouts(sessionId: String?, rollouts: List<String?>) {
        this.rollouts[sessionId] = rollouts
    }
}
