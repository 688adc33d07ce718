/*
 * Forwards to the statusbar library's View and Activity extensions; these functions add no state
 * or checks of their own.
 */
package utils

import android.app.Activity
import android.view.View
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding

/** Status-bar helpers of the new-works screens. */
object DisplayUtils {

    /** Moves [view]'s content below the status bar. */
    fun applyStatusBarPadding(view: View) {
        view.statusPadding()
    }

    /** Lays [activity] out under a transparent status bar with dark icons. */
    fun setTransparentStatusBar(activity: Activity) {
        activity.immersive(true)
    }
}
