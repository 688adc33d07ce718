package brightness

/** The screen brightness bounds of the system (config_screenBrightnessSetting*), read at start-up. */
object BrightnessRange {
    @JvmStatic
    var minBrightness: Int = 1

    @JvmStatic
    var maxBrightness: Int = 255
}
