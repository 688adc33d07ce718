// Stand-in for com.drake.statusbar (com.github.liangjingkanji:StatusBar, not served here): the status- and
// navigation-bar helpers the app calls.
package com.drake.statusbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Lays the activity out under a transparent status bar. [darkMode] true gives dark status-bar icons (for
 * a light page), false light ones; null leaves them as they are.
 */
@Suppress("DEPRECATION")
fun Activity.immersive(darkMode: Boolean? = null) {
    window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    window.statusBarColor = Color.TRANSPARENT
    if (darkMode != null) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = darkMode
    }
}

/** Hides the status bar; a swipe from the edge shows it for a while. */
fun Activity.setFullscreen() {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.statusBars())
}

/** Shows ([enabled]) or hides the navigation bar. */
fun Activity.setNavigationBar(enabled: Boolean = true) {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    if (enabled) {
        controller.show(WindowInsetsCompat.Type.navigationBars())
    } else {
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }
}

/**
 * Moves the view's content below the status bar: adds its height to the top padding, and to a fixed
 * height. Each call adds it again, so call it once per view.
 */
fun View.statusPadding() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (id != 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom)
    layoutParams?.let { lp ->
        if (lp.height > 0) {
            lp.height += statusBarHeight
            layoutParams = lp
        }
    }
}
