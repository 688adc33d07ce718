/*
 * Applies the reader panel's brightness and night mode controls to the activity window and the
 * panel's state, and saves each change. The switches pass a Boolean and the slider passes a Float.
 * The panel's followSystemBrightness and brightness fields are shared by both brightness paths:
 * moving the slider turns following off, and unchecking the switch restores the last slider level.
 * Each preference save runs as a coroutine in the activity's lifecycle scope, not within the call
 * itself.
 */
package app.reader

import androidx.lifecycle.lifecycleScope
import brightness.BrightnessRange
import kotlinx.coroutines.launch
import prefs.PrefKeys

/**
 * Handles the follow-system switch (type 0), the brightness slider (type 1)
 * and the night mode switch (any other type) of the reader control panel.
 */
class BrightnessChangeListener(val panel: ReadControlPanel, val type: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                val checked = value as Boolean
                panel.followSystemBrightness = checked
                val activity = panel.activity
                activity.lifecycleScope.launch {
                    PrefKeys.save("s_app_follow_system_brightness", checked)
                }
                // When checked this is -1, which takes the else branch below. When unchecked it
                // reuses the level the slider path last stored, which is 0 before the slider has
                // moved.
                val level = if (checked) -1 else panel.brightness
                val window = activity.window
                val attributes = window.attributes
                // A negative level hands the brightness back to the system; others are raised to the minimum.
                attributes.screenBrightness = if (level >= 0) {
                    val current = level.toFloat()
                    val min = BrightnessRange.min.toFloat()
                    // A level below BrightnessRange.min is raised to min, so a brightness set here
                    // never goes below min/max.
                    if (current < min) min / BrightnessRange.max else current / BrightnessRange.max
                } else {
                    -1.0f
                }
                // Assigning the attributes back is what makes the window apply the new brightness.
                window.attributes = attributes
                panel.binding.switchFollowSystem.isChecked = checked
            }
            1 -> {
                val brightnessValue = value as Float
                val activity = panel.activity
                // Moving the slider ends follow-system mode: it saves false and unchecks the
                // switch so the UI matches the state.
                if (panel.followSystemBrightness) {
                    panel.followSystemBrightness = false
                    activity.lifecycleScope.launch {
                        PrefKeys.save("s_app_follow_system_brightness", false)
                    }
                    panel.binding.switchFollowSystem.isChecked = false
                }
                // toInt truncates, so a slider value of 37.8 becomes level 37, and that same
                // integer is saved below.
                val level = brightnessValue.toInt()
                val window = activity.window
                val attributes = window.attributes
                attributes.screenBrightness = if (level >= 0) {
                    val current = level.toFloat()
                    val min = BrightnessRange.min.toFloat()
                    if (current < min) min / BrightnessRange.max else current / BrightnessRange.max
                } else {
                    -1.0f
                }
                window.attributes = attributes
                activity.lifecycleScope.launch {
                    PrefKeys.save("s_app_brightness_value", brightnessValue.toInt())
                }
                panel.brightness = level
            }
            else -> {
                val checked = value as Boolean
                // The field is set first because applyNightMode reads it for both the mask alpha
                // and the switch state.
                panel.nightMode = checked
                panel.applyNightMode()
                panel.activity.lifecycleScope.launch {
                    PrefKeys.save("s_app_is_night_mode", checked)
                }
            }
        }
    }
}
