package util

import android.content.res.Resources
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/**
 * Small static helpers the screens and the generated DAOs share.
 */
object DisplayUtils {

    /** Index of the named result column of a prepared statement; throws when it is absent. */
    @JvmStatic
    fun columnIndexOf(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)

    /** [dp] in pixels at the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density
}
