/*
 * Holds the settings and callbacks for push handling: channel id, name and icon, the prefs file
 * and key for the token, and functions that turn a PushMessage into a title, a body, a click
 * intent and a show-or-skip decision.
 */
package push

import android.content.Intent
import android.content.Context
import androidx.annotation.DrawableRes

/**
 * The secondary constructor wraps each untyped callback in a typed lambda that casts its result. A
 * wrong result type therefore throws ClassCastException only when that callback runs, not at
 * construction. The onTokenChanged result is thrown away. The secondary constructor does not pass
 * channelDescription or tokenPrefsKey, so they keep their defaults of null and "fcm_token". Data
 * class equality compares the function fields by reference.
 */
data class PushConfig(
    val channelId: String,
    val channelName: String,
    val channelDescription:String?=null,
    @DrawableRes
    val smallIconResId: Int,
    val defaultTitle: String?=null,
    val tokenPrefsName: String,
    val tokenPrefsKey: String="fcm_token",
    val onTokenChanged: (String) -> Unit,
    val clickIntent: (Context, PushMessage) -> Intent?,
    val notificationTitle: (PushMessage) -> String,
    val notificationBody: (PushMessage) -> String,
    val shouldShowNotification: (PushMessage) -> Boolean
) {
    /**
     * The order the Application's start passes a [PushConfigBuilder]'s values in; its untyped
     * callbacks are typed here.
     */
    constructor(
        channelId: String,
        channelName: String,
        smallIconResId: Int,
        defaultTitle: String?,
        tokenPrefsName: String,
        onTokenChanged: (Any?) -> Any?,
        clickIntent: (Any?, Any?) -> Any?,
        notificationTitle: (Any?) -> Any?,
        notificationBody: (Any?) -> Any?,
        shouldShowNotification: (Any?) -> Any?,
    ) : this(
        channelId = channelId,
        channelName = channelName,
        smallIconResId = smallIconResId,
        defaultTitle = defaultTitle,
        tokenPrefsName = tokenPrefsName,
        onTokenChanged = { token: String -> onTokenChanged(token); Unit },
        clickIntent = { context: Context, message: PushMessage -> clickIntent(context, message) as Intent? },
        notificationTitle = { message: PushMessage -> notificationTitle(message) as String },
        notificationBody = { message: PushMessage -> notificationBody(message) as String },
        shouldShowNotification = { message: PushMessage -> shouldShowNotification(message) as Boolean },
    )
}
