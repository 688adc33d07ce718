// Stand-in for Coil's internal disk LRU cache (io.coil-kt), whose journal-error flag a Coil-only
// branch sets; only that library runs it.
package app.diskcache

class DiskCache {
    /** Set when writing the cache's journal failed; the cache then rebuilds it. */
    var hasWriteError = false
}
