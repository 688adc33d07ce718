// Stand-in for androidx.datastore.core.ReadException (datastore-core 1.1, internal), under the name
// app/renranix/RenraNixLoader.kt imports: a read that failed, keeping its failure.
package e0

class Z_2(version: Int, val readException: Throwable) : h0_2(version)
