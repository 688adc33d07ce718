/*
 * Bundles several unrelated one-argument callbacks into one function object. Kind picks the
 * branch, target holds the captured object and p1 the call's argument, each cast to the type its
 * branch expects. The branches run a history query, replace corrupt session data, drop a tab, call
 * Room's open-helper factory, flag a disk-cache write error, call a producer, or prune per-day
 * preference sets. Every kind above 5 takes the pruning branch.
 */
package app.feature

import android.util.Log
import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import app.home.HomeFragment as TabsFragment
import app.ui.binding.HomeTabsBinding as TabsBinding
import androidx.datastore.core.CorruptionException
import app.diskcache.DiskCache
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences.Key
import app.sessions.SessionData
import app.sessions.SessionDataProvider
import androidx.sqlite.SQLiteConnection
import app.stats.VisitTracker
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.model.database.dao.HistoryDao_Impl

class MultiLambda(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val argument = target as String
            HistoryDao_Impl.executeQuery(p1 as SQLiteConnection, argument)
        }

        1 -> {
            val provider = target as SessionDataProvider
            val ex = p1 as CorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", ex)
            // The replacement SessionData is built from a new session, with its other two fields
            // null.
            SessionData(provider.generator.newSession(null), null, null)
        }

        2 -> {
            val fragment = target as TabsFragment
            val user = p1 as User?
            // The third tab is removed when waitingAreaFree is 0.
            if (user != null && user.waitingAreaFree == 0) {
                val binding = fragment.binding!!
                // The null check keeps removeTabAt from getting an index past the last tab.
                if ((binding as TabsBinding).tabLayout.getTabAt(2) != null) {
                    val tabLayout = (fragment.binding!! as TabsBinding).tabLayout
                    tabLayout.removeTabAt(2)
                }
            }
            Unit
        }

        3 -> {
            val database = target as RoomDatabase
            // The result is whatever createOpenHelper returns for this configuration.
            val config = p1 as DatabaseConfiguration
            // createOpenHelper is protected in RoomDatabase, so it is reached by reflection.
            RoomDatabase::class.java.getDeclaredMethod("createOpenHelper", DatabaseConfiguration::class.java)
                .apply { isAccessible = true }.invoke(database, config)
        }

        4 -> {
            val cache = target as DiskCache
            cache.hasWriteError = true
            Unit
        }

        5 -> {
            // p1 is ignored, and the producer's value is returned.
            val producer = target as () -> Any?
            producer.invoke()
        }

        else -> {
            val tracker = target as VisitTracker
            val prefs = p1 as MutablePreferences
            val countKey = VisitTracker.COUNT_KEY
            var kept = 0L
            // Only set-valued entries are touched. A set that holds today's day string is cut down
            // to just that string, and any other set is removed. For example, two sets of which
            // one holds today leave one set and a count of 1.
            for (entry in prefs.asMap().entries) {
                if (entry.value is Set<*>) {
                    val key = entry.key as Key<Any?>
                    val value = entry.value as Set<*>
                    val today = tracker.formatDay(System.currentTimeMillis())
                    if (value.contains(today)) {
                        prefs.set(key, setOf(today))
                        kept += 1L
                        continue
                    }
                    prefs.remove(key)
                }
            }
            // When no set holds today, the count key is removed rather than stored as 0.
            if (kept == 0L) {
                prefs.remove(countKey)
            } else {
                prefs.set(countKey, kept)
            }
            null
        }
    }
}
