/*
 * Keeps heartbeat records in a per-app DataStore named FirebaseHeartBeat followed by appId.
 * collectStoredHeartBeats turns every stored string set, minus today's formatted date, into
 * HeartBeatResult items and then passes the current time to MappingListener through
 * storage.updateData. findKeyForTag and removeTag locate and delete one tag inside whichever set
 * holds it, and HeartBeatUpdater relies on them. updateIfNewDay writes a Long timestamp at most
 * once per formatted day. Every method locks on this instance, and the nested synchronized blocks
 * are reentrant on the same monitor.
 */
package app.heartbeat

import android.content.Context
import android.os.Build
import app.animation.SuspendTaskContinuation
import app.datastore.AppDataStore
import app.datastore.DataStoreResult
import app.datastore.PreferenceKey
import app.syrinor.CoroutineLauncher
import app.activity.BackgroundSetupTask
import app.timestamp.GetLastHeartbeatTimestampFunction
import init.tasks.preferenceKey
import init.tasks.setKey
import init.tasks.stringKey
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.HashSet
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext

class HeartBeatStore(context: Context, appId: String) {
    private val storage = AppDataStore(context, "FirebaseHeartBeat" + appId)

    fun collectStoredHeartBeats(): ArrayList<HeartBeatResult> {
        val result = ArrayList<HeartBeatResult>()

        synchronized(this) {
            val today = formatDate(System.currentTimeMillis())

            // Blocks the calling thread until BackgroundSetupTask finishes, then casts the result
            // to a map of keys to values; a result of another type throws ClassCastException here.
            val task = CoroutineLauncher.runBlocking(
                EmptyCoroutineContext,
                BackgroundSetupTask(storage, null, 1)
            ) as Map<PreferenceKey<*>, Any>

            val entries = task.entries.iterator()
            while (entries.hasNext()) {
                val entry = entries.next()
                val value = entry.value

                // Only set-valued entries count, so Long and String entries such as countKey and
                // lastUsedDateKey are skipped.
                if (value is Set<*>) {
                    @Suppress("UNCHECKED_CAST")
                    val sourceSet = value as MutableSet<String>
                    val filteredSet = HashSet(sourceSet)

                    // Today's date is left out of the result
                    filteredSet.remove(today)

                    // A set holding only today's value adds nothing. A set holding today plus one
                    // other value yields a result with just that other value.
                    if (filteredSet.isNotEmpty()) {
                        val name = entry.key.name
                        val tags = ArrayList(filteredSet)
                        result.add(HeartBeatResult.of(name, tags))
                    }
                }
            }

            val currentTimestamp = System.currentTimeMillis()
            synchronized(this) {
                val performTask = MappingListener(currentTimestamp)

                // MappingListener gets the time taken after the read above, and runs as the update
                // function of storage.updateData.
                storage.updateData(performTask)
            }
        }
        return result
    }

    @Synchronized
    fun formatDate(date: Long): String {
        // API 26 and higher convert the instant at UTC offset with java.time; older versions use
        // SimpleDateFormat. Both produce yyyy-MM-dd strings, and updateIfNewDay compares these
        // strings directly.
        if (Build.VERSION.SDK_INT >= 26) {
            val instant = Date(date).toInstant()
            val localDateTime = instant.atOffset(ZoneOffset.UTC).toLocalDateTime()
            val formatter = DateTimeFormatter.ISO_LOCAL_DATE
            return localDateTime.format(formatter)
        } else {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.UK)
            val isoDate = sdf.format(Date(date))
            return isoDate
        }
    }

    @Synchronized
    fun findKeyForTag(DS: DataStoreResult, s: String): PreferenceKey<Set<String>>? {
        // Returns setKey for the first set, in map iteration order, that contains s. Returns null
        // when no set holds s.
        val keyValueIterator = DS.asMap().entries.iterator()
        while (keyValueIterator.hasNext()) {
            val mapEntry = keyValueIterator.next()
            val value = mapEntry.value

            if (value is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                val stringSet = value as MutableSet<String>
                val stringIterator = stringSet.iterator()

                while (stringIterator.hasNext()) {
                    val element = stringIterator.next()
                    if (s.equals(element)) {
                        // Rebuild a string-set key from the entry's name
                        val name = mapEntry.key.name
                        return setKey(name)
                    }
                }
            }
        }
        return null
    }

    @Synchronized
    fun removeTag(DS: DataStoreResult, s: String) {
        val findKeyforTagActivity = findKeyForTag(DS, s)
        if (findKeyforTagActivity == null) return

        // Edits a copy of the set. When s was its last element, the key is removed so no empty set
        // stays stored.
        val currentValues = DS.get(findKeyforTagActivity, hashSetOf())
        val copiedSet = currentValues.toHashSet()
        copiedSet.remove(s)
        if (copiedSet.isEmpty()) {
            DS.remove(findKeyforTagActivity)
        } else {
            DS.set(findKeyforTagActivity, copiedSet)
        }
    }

    /**
     * If the stored timestamp and timestamp format to the same string, the method returns false
     * and writes nothing. Otherwise it writes timestamp under key and returns true. For example,
     * two timestamps minutes apart within one formatted day return false.
     */
    fun updateIfNewDay(key: PreferenceKey<Long>, timestamp: Long): Boolean {
        synchronized(this) {
            // Reads the timestamp stored under the key
            val performTask = CoroutineLauncher.runBlocking(
                EmptyCoroutineContext,
                GetLastHeartbeatTimestampFunction(storage, key, null, 15),
            ) as Long

            synchronized(this) {
                // Formatting timestamps to compare
                val oldDate = formatDate(performTask)
                val newDate = formatDate(timestamp)

                if (oldDate == newDate) {
                    // Same day: nothing to update
                    return false
                }
            }

            // Blocks until the new timestamp is written
            CoroutineLauncher.runBlocking(
                EmptyCoroutineContext,
                SuspendTaskContinuation(storage, key, timestamp, null, 7)
            )
            return true
        }
    }

    /**
     * countKey and lastUsedDateKey are the counter and last-tag entries that HeartBeatUpdater
     * reads and writes.
     */
    companion object {
        val globalKey = preferenceKey<Long>("fire-global")
        val countKey = preferenceKey<Long>("fire-count")
        val lastUsedDateKey = stringKey("last-used-date")
    }
}
