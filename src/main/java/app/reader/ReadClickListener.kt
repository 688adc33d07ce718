/*
 * Dispatches clicks on the reader panel's buttons by type. Collect, previous and next go to the
 * panel's optional callbacks, and back finishes the activity. Catalog collapses every panel before
 * its callback, and the brightness and progress buttons toggle their sub-panels. Each click is
 * first throttled against this instance's lastClickTime. The sub-panel shown flags live on the
 * activity and are shared with ReadControlPanel's hide methods.
 */
package app.reader

import android.view.View
import com.dratedor.oversea.advertise.AdvertiseEventManager

/** Click handler for the buttons of [ReadControlPanel]; [type] selects the button, repeated clicks are ignored for a short time. */
class ReadClickListener(val panel: ReadControlPanel, val type: Int) : View.OnClickListener {
    /**
     * This is per instance, so each button throttles on its own. Starting at 0 lets the first
     * click through, because the current epoch time far exceeds any window.
     */
    var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // Only accepted clicks move lastClickTime. Clicks at 1000 and 2200 ms are 1200
                // apart, so the second is ignored; a third at 2600 is measured from 1000, gives
                // 1600 and passes. A null callback still consumes the click.
                if (currentTimeMillis - lastClickTime > 1500L) {
                    lastClickTime = currentTimeMillis
                    panel.onCollectClick?.invoke()
                }
            }
            1 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 1500L) {
                    lastClickTime = currentTimeMillis
                    panel.onPreviousClick?.invoke()
                }
            }
            2 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 1500L) {
                    lastClickTime = currentTimeMillis
                    panel.onNextClick?.invoke()
                }
            }
            3 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // Back, catalog and both sub-panel toggles use a shorter 500 ms window.
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    panel.activity.finish()
                }
            }
            4 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    // The sub-panels are hidden first because hidePanel hides them only while the
                    // control panel is marked shown.
                    panel.hideProgressPanel()
                    panel.hideBrightnessPanel()
                    panel.hidePanel()
                    panel.onCatalogClick?.invoke()
                }
            }
            5 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    val activity = panel.activity
                    // A click while the brightness panel is open closes it. Otherwise the click
                    // logs an event, opens the panel and closes the progress panel, so these
                    // toggles leave at most one sub-panel open.
                    if (activity.isBrightnessPanelShown) {
                        panel.hideBrightnessPanel()
                    } else {
                        val binding = panel.binding
                        AdvertiseEventManager.readPageClick(activity, mapOf(Pair("Bright", "clickBrightness")))
                        if (!activity.isBrightnessPanelShown) {
                            activity.isBrightnessPanelShown = true
                            binding.ivBrightness.setImageResource(2131755144)
                            // Moving to translationY 0 and alpha 1 undoes the offset that init and
                            // the hide methods apply.
                            binding.brightnessPanel.animate().translationY(0.0f).alpha(1.0f).start()
                        }
                        panel.hideProgressPanel()
                    }
                }
            }
            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 500L) {
                    lastClickTime = currentTimeMillis
                    val activity = panel.activity
                    // This mirrors the brightness branch with the roles of the two sub-panels
                    // swapped.
                    if (activity.isProgressPanelShown) {
                        panel.hideProgressPanel()
                    } else {
                        val binding = panel.binding
                        AdvertiseEventManager.readPageClick(activity, mapOf(Pair("speedOfProgress", "clickProgress")))
                        if (!activity.isProgressPanelShown) {
                            activity.isProgressPanelShown = true
                            binding.ivProgress.setImageResource(2131755149)
                            binding.progressPanel.animate().translationY(0.0f).alpha(1.0f).start()
                        }
                        panel.hideBrightnessPanel()
                    }
                }
            }
        }
    }
}
