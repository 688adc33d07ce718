// Stand-in for androidx.datastore.core.State (datastore-core 1.1, internal; the build's 1.0.0 keeps its
// own State internal too), under the name app/renranix/RenraNixLoader.kt imports: the state a data
// store read, with the version it was read at.
package e0

abstract class h0_2(val version: Int)
