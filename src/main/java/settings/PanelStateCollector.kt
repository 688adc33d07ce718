/*
 * Reads each stored setting once with first(), applies the values to the panel and the window, and
 * attaches the change listeners only after that.
 */
package settings

import app.reader.BrightnessChangeListener
import app.reader.ReadControlPanel
import brightness.BrightnessRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import prefs.PrefKeys
import kotlin.coroutines.Continuation

/**
 * Started by ReadControlPanel: restores the stored brightness, follow-system and night-mode
 * settings into the panel and the window, then hands the panel's switches and brightness bar to
 * BrightnessChangeListener. Kind is kept from the call site.
 */
class PanelStateCollector(
    private val panel: ReadControlPanel,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val binding = panel.binding
        val follow = PrefKeys.flow(true, "s_app_follow_system_brightness").first()
        // With nothing stored, brightness starts at half of BrightnessRange.max; a max of 100, for
        // example, would give 50.
        val level = PrefKeys.flow(BrightnessRange.max / 2, "s_app_brightness_value").first()
        panel.nightMode = PrefKeys.flow(false, "s_app_is_night_mode").first()
        panel.brightness = level
        // The bar's range is set before its progress, and invalidate then redraws it with both
        // values.
        binding.brightnessBar.maxProgress = BrightnessRange.max.toFloat()
        binding.brightnessBar.progress = level.toFloat()
        binding.brightnessBar.invalidate()
        panel.followSystemBrightness = follow
        binding.switchFollowSystem.isChecked = follow
        // When the system does not drive brightness, the stored level goes to the window now,
        // through the same listener kind the bar uses.
        if (!follow) BrightnessChangeListener(panel, 1).invoke(level.toFloat())
        // Runs after nightMode is set, so it applies the restored value.
        panel.applyNightMode()
        // The listeners are attached last, so restoring the switches above cannot trigger them.
        binding.switchFollowSystem.onCheckedChanged = BrightnessChangeListener(panel, 0)
        binding.brightnessBar.addOnChangeListener(BrightnessChangeListener(panel, 1))
        binding.switchNightMode.onCheckedChanged = BrightnessChangeListener(panel, 2)
    }
}
