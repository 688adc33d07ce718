package config

import android.content.res.Configuration

/**
 * Holds only the enabled flag, which Java callers read through isEnabled().
 */
class ScreenConfigFlag(
    @get:JvmName("isEnabled")
    val enabled: Boolean,
) {
    // The configuration must not be null but is not kept.
    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled)
}
