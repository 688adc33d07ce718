/*
 * Reads the display's pixel sizes from an activity's resources.
 */
package at.will.play.aichat.utils

import androidx.appcompat.app.AppCompatActivity

object ScreenUtils {

    /** The width of the activity's window in pixels. */
    fun getScreenWidth(activity: AppCompatActivity): Int = activity.resources.displayMetrics.widthPixels
}
