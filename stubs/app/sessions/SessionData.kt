// Stand-ins for Firebase Sessions' internal session store types (com.google.firebase:firebase-sessions),
// which a Firebase-only branch (the store's corruption handler) builds; only that library runs it.
package app.sessions

/** The stored session: its details, when the app went to the background, per-process data. */
class SessionData(val sessionDetails: Any?, val backgroundTime: Long?, val processDataMap: Map<String, Any?>?)

/** Makes new sessions. */
class SessionGenerator {
    /** A new session following [previous] (none when null). */
    fun newSession(previous: Any?): Any = java.util.UUID.randomUUID().toString()
}

/** Owns the session store and the generator its corruption handler starts afresh with. */
class SessionDataProvider(val generator: SessionGenerator = SessionGenerator())
