/*
 * Gathers three status-bar helpers for views and activities.
 */
package statusbar

import android.app.Activity
import android.view.View
import com.drake.statusbar.immersive

/** The status bar's height in pixels; 0 where the system names none. */
val View.statusBarHeight: Int
    get() {
        // getIdentifier returns 0 when the system defines no such dimen.
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id != 0) resources.getDimensionPixelSize(id) else 0
    }

/** Gives this spacer view the status bar's height, so the top bar below it clears the bar. */
fun View.fitStatusBarHeight() {
    // A view that has no layout params is left unchanged.
    val lp = layoutParams ?: return
    lp.height = statusBarHeight
    // Assigning the params back makes the view request a new layout at the new height.
    layoutParams = lp
}

/** Lays the screen out under a transparent status bar with dark icons (the pages are light). */
fun Activity.transparentStatusBar() {
    // The true argument asks immersive for dark status-bar icons.
    immersive(true)
}
