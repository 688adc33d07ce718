// Stand-in for the Facebook SDK's user settings (com.facebook.internal.UserSettingsManager); Facebook
// is not rebuilt, so the manifest flags are not read and codeless setup stays off.
package com.facebook.internal

object UserSettingsManager {
    val instance: UserSettingsManager get() = this

    /** Whether codeless event setup is on. */
    val setupEnabled = UserSetting(false)

    fun initializeIfNeeded() {}

    class UserSetting(private val value: Boolean) {
        fun getValue(): Boolean = value
    }
}
