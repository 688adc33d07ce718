/*
 * Serves as one Function1 for two DataStore hooks, picking its behaviour by type.
 */
package app.datastore

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.emptyPreferences

// type 0：文件损坏时返回空数据；其他：生成从同名 SharedPreferences 迁移的列表
internal class DataStoreCallback(private val type: Int, private val owner: AppDataStore) : Function1<Any, Any> {

    override fun invoke(p1: Any): Any {

        when (type) {
            0 -> {
                // p1 must be a CorruptionException; returning empty preferences makes the handler
                // replace the damaged file with empty data.
                val corruptionException = p1 as CorruptionException
                Log.w(AppDataStore::class.simpleName, "CorruptionException in ${owner.fileName} DataStore running in process ${Process.myPid()}", corruptionException)
                return emptyPreferences()
            }
            else -> {
                // Any type other than 0 lands here; p1 must be a Context, and the one migration
                // copies the SharedPreferences file with the same name.
                val context = p1 as Context
                val fileName= owner.fileName
                return listOf(SharedPreferencesMigration(context, fileName))
            }
        }
    }
}
