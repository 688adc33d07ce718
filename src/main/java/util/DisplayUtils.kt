package util

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import statusbar.fitStatusBarHeight
import statusbar.transparentStatusBar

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

    /** Gives the spacer [view] over a screen's top bar the status bar's height. */
    @JvmStatic
    fun fitStatusBarHeight(view: View) = view.fitStatusBarHeight()

    /** Lays [activity] out under a transparent status bar with dark icons. */
    @JvmStatic
    fun setupStatusBar(activity: Activity) = activity.transparentStatusBar()
}
