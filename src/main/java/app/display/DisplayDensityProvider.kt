/*
 * Reads the display density from the metrics of the current window, using the window service of
 * the given context.
 */
package app.display

import android.content.Context
import android.view.WindowManager

object DisplayDensityProvider : DensityProvider {
    override fun getDensity(context: Context): Float {
        val windowManager = context.getSystemService(WindowManager::class.java)
        val currentWindowMetrics = windowManager.currentWindowMetrics

        return currentWindowMetrics.density
    }
}
