/*
 * Holds the brightness bounds as mutable statics, 1 and 255 until something sets them; min and max
 * read them live on each access.
 */
package brightness

/** The screen brightness bounds of the system (config_screenBrightnessSetting*), read at start-up. */
object BrightnessRange {
    @JvmStatic
    var minBrightness: Int = 1

    @JvmStatic
    var maxBrightness: Int = 255

    /** [minBrightness] and [maxBrightness] under the names the reader's brightness slider reads. */
    @JvmStatic
    val min: Int get() = minBrightness

    @JvmStatic
    val max: Int get() = maxBrightness
}
