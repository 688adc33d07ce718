/*
 * Gives a view top padding equal to the status bar's height through the statusbar library's
 * statusPadding, so content drawn under the bar starts below it.
 */
package statusbar

import android.view.View
import com.drake.statusbar.statusPadding

/** Status-bar helpers of the screens that draw under the bar. */
object StatusBarUtils {
    /** Moves [view] below the status bar. */
    @JvmStatic
    fun fitsStatusBar(view: View) {
        view.statusPadding()
    }
}
