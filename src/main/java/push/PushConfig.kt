package push

import android.app.PendingIntent
import android.content.Context
import androidx.annotation.DrawableRes

/**
 * Every callback is required; only the channel description, default title and token key have
 * defaults.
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
    val clickIntent: (Context, PushMessage) -> PendingIntent,
    val notificationTitle: (PushMessage) -> String,
    val notificationBody: (PushMessage) -> String,
    val shouldShowNotification: (PushMessage) -> Boolean
)
