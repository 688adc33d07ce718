package ext

import android.app.Activity
import android.view.View
import com.drake.statusbar.immersive
import com.drake.statusbar.statusPadding

/** Moves this top bar's content below the status bar (top padding, and height if fixed). */
fun View.paddingStatusBar() = statusPadding()

/** Lays the screen out under a transparent status bar with dark icons (the pages are light). */
fun Activity.transparentStatusBar() = immersive(true)
