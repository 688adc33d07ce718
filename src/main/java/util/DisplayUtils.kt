package util

import android.content.res.Resources
import android.util.TypedValue
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

/**
 * Small static helpers the screens and the generated DAOs share.
 */
object DisplayUtils {

    /** Index of the named result column of a prepared statement; throws when it is absent. */
    @JvmStatic
    fun columnIndexOf(stmt: SQLiteStatement, name: String): Int = getColumnIndexOrThrow(stmt, name)

    /** Converts dp to px with the screen's density. */
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
}
