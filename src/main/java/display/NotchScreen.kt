/*
 * Two shortcuts over DisplayUtils. setNotchScreen makes the window immersive with dark icons
 * first, then lets content draw into the short-edge cutout.
 */
package display

import android.app.Activity
import android.view.View

/** Moves the view's content below the status bar (a bar drawn under a transparent status bar). */
fun View.adaptStatusBar() {
    DisplayUtils.addStatusBarPadding(this)
}

/** Lays [activity] out under a transparent status bar and into the display cutout. */
fun setNotchScreen(activity: Activity) {
    DisplayUtils.immerseStatusBar(activity, true)
    DisplayUtils.adaptNotch(activity)
}
