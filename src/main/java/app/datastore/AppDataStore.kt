/*
 * Opens a Preferences DataStore for fileName and wires in DataStoreCallback: type 0 handles file
 * corruption and type 1 supplies the SharedPreferences migration. It also offers an update that
 * blocks the calling thread.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class AppDataStore(context: Context, val fileName: String) {

    private val threadLocal = ThreadLocal<Any?>()

    /**
     * The casts are needed because DataStoreCallback is typed Function1<Any, Any>, not the exact
     * handler signatures.
     */
    @Suppress("UNCHECKED_CAST")
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = fileName,
        corruptionHandler = ReplaceFileCorruptionHandler(DataStoreCallback(0, this) as (CorruptionException) -> Preferences),
        produceMigrations = DataStoreCallback(1, this) as (Context) -> List<DataMigration<Preferences>>
    )

    /**
     * Reading dataStore here makes the delegate build the store when the instance is constructed.
     */
    private val store = context.dataStore

    // 阻塞当前线程直到更新完成
    fun updateData(transform: Function1<Preferences, Preferences>) {
        val r = UpdateDataFunction(this, transform, null, 14)
        // runBlocking holds this thread until the update coroutine returns; its result is cast to
        // Preferences and then discarded.
        runBlocking(EmptyCoroutineContext, r) as Preferences
    }
}
