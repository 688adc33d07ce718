// Stand-in for androidx.datastore.core.SharedCounter (datastore-core 1.1, internal; absent from the
// build's 1.0.0), under the name app/ui/support/SuspendTaskLambda.java imports: a counter at an
// address (a), bumped through the native counter (b). Here one process holds the counters itself.
package e0

class c0_2(@JvmField val a: Long) {

    class Counters {
        private val values = HashMap<Long, Int>()

        /** Adds one to the counter at [address] and returns its new value. */
        @Synchronized
        fun nativeIncrementAndGetCounterValue(address: Long): Int {
            // The counts are held only in this map, not in a shared file.
            val next = (values[address] ?: 0) + 1
            values[address] = next
            return next
        }
    }

    companion object {
        @JvmField val b = Counters()
    }
}
