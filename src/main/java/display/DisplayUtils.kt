/*
 * Static helpers, callable from Java, that adjust an activity's window or a view for the status
 * bar and display cutout. Most delegate to one library or compat call. setStatusBarHeight instead
 * listens for window insets and resizes the view each time they arrive.
 */
package display

import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import com.drake.statusbar.immersive
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import com.drake.statusbar.statusPadding
import compat.CutoutCompat

/**
 * Window and status-bar helpers of the screens.
 */
object DisplayUtils {

    /** Lays [activity] out under a transparent status bar; [darkMode] true gives dark icons. */
    @JvmStatic
    fun immerseStatusBar(activity: Activity, darkMode: Boolean) {
        activity.immersive(darkMode)
    }

    /** Lets [activity]'s content reach into the display cutout on the short edges. */
    @JvmStatic
    fun adaptNotch(activity: Activity) {
        // The attributes are read, changed by CutoutCompat and written back, and writing them back
        // is what makes the window apply the new mode. Below API 28 the round trip changes
        // nothing.
        val attrs = activity.window.attributes
        CutoutCompat.setLayoutInDisplayCutoutMode(attrs, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
        activity.window.attributes = attrs
    }

    /** Moves [view]'s content below the status bar. */
    @JvmStatic
    fun addStatusBarPadding(view: View) {
        view.statusPadding()
    }

    /** Draws [activity] edge to edge, under transparent system bars. */
    @JvmStatic
    fun setupEdgeToEdge(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }

    /** Moves [view]'s content below the status bar (a screen's top bar). */
    @JvmStatic
    fun fitStatusBar(view: View) {
        // This makes the same statusPadding call as addStatusBarPadding, so the two behave
        // identically.
        view.statusPadding()
    }

    /** Hides the system bars of [activity] when [fullScreen], shows them again otherwise. */
    @JvmStatic
    fun setFullScreen(activity: Activity, fullScreen: Boolean) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        if (fullScreen) {
            // A swipe from the edge shows the bars briefly, and they hide again on their own
            // instead of staying visible.
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            // Showing the bars does not reset systemBarsBehavior, so the swipe behavior set above
            // stays in place for the next hide.
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** Gives [activity]'s status bar dark icons when [light] (a light background), light ones otherwise. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        // This is the same flag that Activity.statusBar in the extensions sets.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = light
    }

    /** Lays [activity] out under a transparent status bar with dark icons (the task centre). */
    @JvmStatic
    fun immersiveStatusBar(activity: Activity) {
        // This is the same as immerseStatusBar(activity, true).
        activity.immersive(true)
    }

    /** Makes [view] (a spacer at the top of a screen) as tall as the status bar. */
    @JvmStatic
    fun setStatusBarHeight(view: View) {
        // The listener fires on every insets dispatch, so the height follows later changes such as
        // rotation. It returns the insets unchanged, so the view's children still receive them.
        // For example, a status bar inset of 72 px makes the view 72 px tall.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updateLayoutParams { height = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top }
            insets
        }
        // This asks for an insets pass right away. Without it the view keeps its layout height
        // until insets are next dispatched.
        ViewCompat.requestApplyInsets(view)
    }
}
