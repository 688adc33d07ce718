// Stand-ins for unidentified library types that branches 9 and 10 of the R8-merged
// platform.TabConfigStrategy read: a source whose snapshot lists items, and a holder of one value.
package media

/** A source whose current [snapshot] lists its items. */
open class ResultSource(private val current: List<Any?>) {
    class Snapshot(@JvmField val items: List<Any?>)

    fun snapshot(): Snapshot = Snapshot(ArrayList(current))
}

/** Holds one value, which may be missing. */
open class Wrapper(@JvmField val wrapped: Any?)
