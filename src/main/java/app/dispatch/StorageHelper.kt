/*
 * Keeps one untyped data field and a count whose meaning depends on which constructor ran, so one
 * class can act as a weak bitmap cache, a growable char buffer, a bounded list, a view-provider
 * wrapper or a migration wrapper. The cache methods keep a LinkedHashMap from key to a list of
 * weakly referenced entries sorted by size. They use count as an operation counter and purge
 * cleared references on the eleventh call since the last purge, or on trim. The buffer methods
 * grow a CharArray through ensureCapacity and appendText, return it to the shared pool in
 * recycleBuffer, and read it back in toString. Each method casts data to the type it expects, so a
 * call that does not match the constructor fails with a ClassCastException.
 */
package app.dispatch

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.room.y_2
import app.buffers.CharPoolLimits
import app.buffers.CharPools
import app.cache.CacheKey
import app.cache.CachedBitmap
import app.cache.Entry
import app.cache.WeakBitmapCache
import app.connection.DatabaseConnection
import app.layout.ItemViewProvider
import app.sqlite.SupportSQLiteDatabase
import app.textutil.StringMatcher
import app.values.HeldValue
import java.io.File
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Collections

class StorageHelper : ItemViewProvider, WeakBitmapCache {
    var count: Int = 0
    var data: Any? = null
    // Selects which role this instance plays; set by each constructor.
    var kind: Int = 0

    /**
     * Kind 3 starts with a one-element list holding null and count 1. Kind 4 starts with an empty
     * ArrayList and count 128. Kind 8 starts with the empty LinkedHashMap the cache methods need,
     * with count 0. Every other kind gets null data and count 255.
     */
    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        if (kind == 3) {
            this.count = 1
            this.data = Collections.singletonList<Any?>(null)
        } else if (kind != 4) {
            if (kind != 8) {
                this.count = 255
                this.data = null
                return
            }
            this.data = LinkedHashMap<Any?, Any?>()
        } else {
            this.data = ArrayList<Any?>()
            this.count = 128
        }
    }

    /**
     * Only kind is set, so count stays 0 and data stays null.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(count: Int, text: String) {
        this.kind = 7
        this.count = count
        this.data = text
    }

    /**
     * Kind 5 stores the provider that createView delegates to, and getSize reports count.
     */
    constructor(provider: ItemViewProvider, count: Int) {
        this.kind = 5
        this.data = provider
        this.count = count
    }

    /**
     * Kind 6 stores the manager that onMigrate forwards to.
     */
    constructor(manager: y_2, count: Int) {
        this.kind = 6
        this.data = manager
        this.count = count
    }

    /**
     * Kind 3 keeps the given list itself as data, so getEntries and setRolloutAssignments act on
     * the caller's list.
     */
    constructor(list: ArrayList<*>) {
        this.kind = 3
        this.count = 0
        this.data = list
    }

    companion object {
        @JvmStatic
        fun deleteDatabase(fileName: String) {
            // An SQLite ":memory:" database has no file, so there is nothing to delete.
            if (StringMatcher.matches(fileName, ":memory:")) {
                return
            }
            // Trims characters <= ' ' from both ends before checking for an empty name.
            var end = fileName.length - 1
            // For "  a.db ", start moves from 0 to 2, then end moves from 6 to 5, which leaves
            // "a.db".
            var startFound = false
            var start = 0
            var isBlank = true
            while (start <= end) {
                val isSpace: Int
                if (fileName[if (startFound) end else start] > ' ') {
                    isSpace = 0
                } else {
                    isSpace = 1
                }
                if (!startFound) {
                    if (isSpace == 0) {
                        startFound = true
                    } else {
                        start++
                    }
                } else if (isSpace == 0) {
                    break
                } else {
                    end--
                }
            }
            // If every character is <= ' ', start passes end and the subsequence is empty, so
            // nothing is logged or deleted.
            if (fileName.subSequence(start, end + 1).toString().length != 0) {
                isBlank = false
            }
            if (!isBlank) {
                Log.w("SupportSQLite", "deleting the database file: $fileName")
                // Failures are logged and swallowed, so this method never throws for a failed
                // delete.
                try {
                    SQLiteDatabase.deleteDatabase(File(fileName))
                } catch (e: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e)
                }
            }
        }
    }

    /**
     * The new entry goes before the first entry whose size is not larger than its own. If that
     * slot holds the same bitmap, the entry replaces it instead. With sizes [300,200,100], a new
     * size-200 entry skips 300 and stops at index 1: it replaces that entry if it is the same
     * bitmap, or otherwise gives [300,200,200,100].
     */
    @Synchronized
    override fun putBitmap(
        key: CacheKey,
        bitmap: Bitmap,
        extras: Map<Any?, Any?>,
        size: Int
    ) {
        val map = this.data as java.util.LinkedHashMap<CacheKey, Any?>
        val content = map[key]
        val mutableList: java.util.ArrayList<Entry>
        if (content == null) {
            val arrayList = java.util.ArrayList<Entry>()

            map.put(key, arrayList)
            mutableList = arrayList
        } else {
            mutableList = content as java.util.ArrayList<Entry>
        }
        // The identity hash is a quick first test, and the referent identity check confirms the
        // match.
        val iIdentityHashCode = System.identityHashCode(bitmap)
        val entry = Entry(
            iIdentityHashCode,
            WeakReference(bitmap),
            extras,
            size
        )
        // Entries stay sorted by descending size.
        val listSize = mutableList.size
        var i2 = 0
        while (true) {
            if (i2 >= listSize) {
                mutableList.add(entry)
                break
            }
            val current = mutableList.get(i2)
            if (size < current.size()) {
                i2++
                continue
            }
            if (current.hash() == iIdentityHashCode && current.ref().get() === bitmap) {
                mutableList.set(i2, entry)
            } else {
                mutableList.add(i2, entry)
            }
            break
        }

        // Count goes 0 to 10 over eleven calls. On the eleventh, previous is 10, so evictCollected
        // runs and resets count to 0.
        val previous = this.count
        this.count = previous + 1
        if (previous >= 10) {
            evictCollected()
        }
    }

    /**
     * Every list loses its cleared entries, and a list left empty is removed from the map.
     */
    fun evictCollected() {
        this.count = 0
        val it = (this.data as java.util.LinkedHashMap<*, java.util.ArrayList<Entry>>).values.iterator()
        while (true) {
            if (!it.hasNext()) {
                break
            }
            val next = it.next()
            // A list with zero or one entry is removed when it is empty or its single referent has
            // been cleared.
            if (next.size <= 1) {
                val firstOrNull = next.firstOrNull()
                var reference: Reference<*>? = null
                val get: Bitmap? =
                    if (firstOrNull == null || (firstOrNull.ref().also { reference = it }) == null) {
                        null
                    } else {
                        reference!!.get() as Bitmap?
                    }
                if (get == null) {
                    it.remove()
                }
            } else {
                val size = next.size
                var removed = 0
                for (i in 0 until size) {
                    // Subtracting removed keeps the index in step with the shrinking list. For
                    // [a,x,x,b], with both x cleared, the indexes checked are 0, 1, 1, 1.
                    val index = i - removed
                    if (next.get(index).ref().get() == null) {
                        next.removeAt(index)
                        removed++
                    }
                }

                if (next.isEmpty()) {
                    it.remove()
                }
            }
        }
    }

    /**
     * For i=10, additional=3 and an array of length 12, required is 13, so the array grows to
     * max(20, 13) = 20.
     */
    fun ensureCapacity(i: Int, additional: Int) {
        val required = additional + i
        // The test is strict, so an array whose length equals required is still grown.
        if ((this.data as CharArray).size > required) {
            return
        }
        var iLength = i * 2
        if (required >= iLength) {
            iLength = required
        }
        this.data = Arrays.copyOf(
            (this.data as CharArray),
            iLength
        )
    }

    /**
     * Entries are sorted by descending size, so the first live entry is the largest one. Cleared
     * entries are skipped here but not removed.
     */
    @Synchronized
    override fun getBitmap(key: CacheKey): CachedBitmap? {
        val entry: java.util.ArrayList<Entry> =
            (this.data as java.util.LinkedHashMap<CacheKey, java.util.ArrayList<Entry>>).get(key)
                ?: return null
        var result: CachedBitmap? = null
        val size: Int = entry.size
        var i = 0
        while (i < size) {
            val bitmap = entry.get(i).ref().get() as Bitmap?
            val value = if (bitmap != null) CachedBitmap(bitmap, entry.get(i).extras()) else null
            if (value != null) {
                result = value
                break
            }
            i++
        }
        // Reads count toward the purge in the same way as putBitmap.
        val previous = this.count
        this.count = previous + 1
        if (previous >= 10) {
            evictCollected()
        }
        return result
    }

    @Synchronized
    override fun trimToLevel(i: Int) {
        // Levels 10, 15 and 40 trigger a purge. Levels 5 and 20 do not.
        if (i >= 10 && i != 20) {
            evictCollected()
        }
    }

    override fun getMinSize(): Int {
        return 48
    }

    override fun getElevation(): Float {
        return 0.0f
    }

    @Synchronized
    fun getEntries(): List<Any?> {
        // The copy is taken under the lock, so later changes to data do not show in the returned
        // list.
        return Collections.unmodifiableList(
            ArrayList<Any?>(
                this.data as ArrayList<Any?>
            )
        )
    }

    fun hasValue(): Boolean {
        // True only when data is non-null. Data of any type other than HeldValue makes the cast
        // throw.
        return (this.data as HeldValue?) != null
    }

    override fun createView(context: Context): View {
        return (this.data as ItemViewProvider).createView(context)
    }

    /**
     * Wraps db in a DatabaseConnection and passes both versions to the manager stored by the
     * kind-6 constructor.
     */
    fun onMigrate(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        (this.data as y_2).d(DatabaseConnection(db), oldVersion, newVersion)
    }

    fun recycleBuffer() {
        val pool = CharPools.shared
        val chars = this.data as CharArray
        synchronized(pool) {
            val total = pool.totalChars
            // The array is pooled only while the pool's total stays below the limit. Otherwise it
            // is simply dropped.
            if (chars.size + total < CharPoolLimits.MAX_TOTAL_CHARS) {
                pool.totalChars = total + chars.size
                (pool.arrays as ArrayDeque<CharArray>).addLast(chars)
            }

        }

    }

    override fun getSpacing(): Float {
        return 0.0f
    }

    @Synchronized
    fun setRolloutAssignments(list: List<*>): Boolean {
        (this.data as ArrayList<Any?>).clear()
        // Old contents are always cleared first. With count 128 and a 130-element list, only the
        // first 128 elements are kept.
        if (list.size <= this.count) {
            return (this.data as ArrayList<Any?>).addAll(list)
        }
        Log.w(
            "FirebaseCrashlytics",
            "Ignored " + 0 + " entries when adding rollout assignments. Maximum allowable: " + this.count,
            null
        )
        return (this.data as ArrayList<Any?>).addAll(list.subList(0, this.count))
    }

    override fun getStart(): Int {
        return 0
    }

    override fun getSize(): Int {
        return this.count
    }

    fun appendText(text: String) {
        val length = text.length

        // Empty text returns before ensureCapacity, so the array does not grow.
        if (length == 0) {
            return
        }

        ensureCapacity(this.count, length)
        val i = this.count
        text.toCharArray(
            (this.data as CharArray),
            i,
            0,
            text
                .length
            )
        // With count 5 and "abc", the chars fill indexes 5 to 7 and count becomes 8.
        this.count = i + length
    }

    override fun toString(): String {
        // Only kind 1 treats data as a char buffer and returns its first count chars.
        if (this.kind != 1) {
            return super.toString()
        }
        return String(
            (this.data as CharArray),
            0,
            this.count
          )
    }
}
