// Stand-in for Firebase's internal heart-beat storage (com.google.firebase:firebase-common), whose
// cleanup a Firebase-only branch runs; only that library runs it.
package app.stats

import androidx.datastore.preferences.core.longPreferencesKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VisitTracker {
    /** The day of [millis] (UTC) as the stored sets hold it. */
    fun formatDay(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.UK).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))

    companion object {
        /** How many stored days are kept. */
        val COUNT_KEY = longPreferencesKey("fire-count")
    }
}
