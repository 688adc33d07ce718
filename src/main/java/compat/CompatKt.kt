/*
 * Exposes single Android framework getters and setters as top-level functions, so callers reach
 * newer platform APIs through one package. Most of them are one-line pass-throughs. The Icon
 * getters accept Any and cast it. The two window helpers change an activity's decor flags and
 * window attributes, and only enableEdgeToEdge checks the SDK level itself.
 */
package compat

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.Icon
import android.icu.text.DecimalFormatSymbols
import android.net.Uri
import android.os.Build
import android.text.PrecomputedText
import android.view.DisplayCutout
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.TextView
import app.task.BaseActivity
import java.util.concurrent.Executor
import androidx.appcompat.widget.AppCompatTextView

fun getLongVersionCode(packageInfo: PackageInfo): Long = packageInfo.longVersionCode

fun shouldShowMenuShortcuts(configuration: ViewConfiguration): Boolean =
    configuration.shouldShowMenuShortcutsWhenKeyboardPresent()

fun getScaledHoverSlop(configuration: ViewConfiguration): Int = configuration.scaledHoverSlop

/**
 * Each Icon getter casts its Any argument to Icon, so a non-Icon argument throws
 * ClassCastException instead of returning a default.
 */
fun getIconType(icon: Any): Int {
    return (icon as Icon).type
}

fun getIconResId(icon: Any): Int {
    return (icon as Icon).resId
}

fun getIconResPackage(icon: Any): String? {
    return (icon as Icon).resPackage
}

fun getIconUri(icon: Any): Uri? {
    return (icon as Icon).uri
}

/**
 * ICU returns one string per decimal digit, ordered from zero through nine.
 */
fun getDigitStrings(decimalFormatSymbols: DecimalFormatSymbols): Array<String>? {
    return decimalFormatSymbols.digitStrings
}

fun getTextMetricsParams(textView: AppCompatTextView): PrecomputedText.Params {
    return textView.textMetricsParams
}

fun getSafeInsetBottom(displayCutout: DisplayCutout): Int {
    return displayCutout.safeInsetBottom
}

fun getSafeInsetLeft(displayCutout: DisplayCutout): Int {
    return displayCutout.safeInsetLeft
}

fun getSafeInsetRight(displayCutout: DisplayCutout): Int {
    return displayCutout.safeInsetRight
}

fun getSafeInsetTop(displayCutout: DisplayCutout): Int {
    return displayCutout.safeInsetTop
}

fun setImmersiveMode(activity: BaseActivity) {
    // Plain assignment replaces every earlier systemUiVisibility flag, leaving only the light
    // status bar and fullscreen layout flags set.
    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

fun enableEdgeToEdge(activity: BaseActivity) {
    val window = activity.window
    // Translucent status must be cleared and system bar backgrounds enabled first; otherwise the
    // transparent statusBarColor set below is not drawn.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = Color.TRANSPARENT
    // layoutInDisplayCutoutMode exists only from API 28, and writing the attributes back is what
    // makes the window apply the change.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val params = window.attributes
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        window.attributes = params
    }
}

fun setFirstBaselineToTopHeight(textView: TextView, h: Int) {
    textView.firstBaselineToTopHeight = h
}

fun getMainExecutor(context: Context): Executor = context.mainExecutor
