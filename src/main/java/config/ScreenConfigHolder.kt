package config

import android.content.res.Configuration

/**
 * Same shape as ScreenConfigFlag: keeps only the flag, read as isEnabled() from Java.
 */
class ScreenConfigHolder(
    @get:JvmName("isEnabled")
    val enabled: Boolean,
) {
    // The configuration must not be null but is not kept.
    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled)
}
