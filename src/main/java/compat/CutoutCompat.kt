/*
 * The cutout mode is written into attrs only on API 28 and up. It takes effect once the caller
 * sets attrs on the window again, as DisplayUtils.adaptNotch does.
 */
package compat

import android.os.Build
import android.view.WindowManager

/** Display-cutout settings, which exist from API 28. */
object CutoutCompat {

    @JvmStatic
    fun setLayoutInDisplayCutoutMode(attrs: WindowManager.LayoutParams, mode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attrs.layoutInDisplayCutoutMode = mode
        }
    }
}
