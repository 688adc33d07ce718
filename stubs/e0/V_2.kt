// Stand-in for androidx.datastore.core.MultiProcessCoordinator (datastore-core 1.1, internal; absent from
// the build's 1.0.0), under the name app/ui/support/SuspendTaskLambda.java imports. Only its version
// bump, a branch the library alone ran (kind 7), names it: the lazily made shared counter (i).
package e0

open class V_2(
    /** The version counter the store's processes share, made on first use. */
    @JvmField val i: Lazy<c0_2>
)
