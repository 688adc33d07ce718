// Stand-in for androidx.datastore.core.DataStoreImpl (datastore-core 1.1, internal; absent from the
// build's 1.0.0), under the name app/renranix/RenraNixLoader.kt imports. Only its loadState, a branch
// the library alone ran, names it: readState (g) and the coordinator's version (h().b()).
package e0

abstract class D_2 {

    /** Reads the store's current state; [requireLock] takes the cross-process lock first. */
    abstract suspend fun g(requireLock: Boolean): h0_2

    /** The coordinator the store versions its data with. */
    abstract fun h(): Coordinator

    interface Coordinator {
        /** The version of the data last written. */
        suspend fun b(): Int
    }
}
