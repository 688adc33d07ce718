/*
 * Fills in the push notification settings and supplies the notification title. kind 0 takes a
 * PushConfigBuilder, sets its channel, icon, default title, token store name and callbacks, and
 * returns Unit; any other kind takes a PushMessage and returns its title. The kind 0 branch
 * registers a kind 1 instance of this class as the title function, so one class serves both roles.
 */
package app.startup

import L8.HomeCallback
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.R
import functions.IndexedFunction
import push.PushConfigBuilder
import push.PushMessage

class PushConfigBlock(
    val app: App,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            // Any other argument type throws ClassCastException; the Unit result means callers
            // rely only on the builder's changes.
            val builder = p1 as PushConfigBuilder
            val channelId = app.getString(R.string.default_notification_channel_id)
            val channelName = app.getString(R.string.app_name)
            builder.channelId = channelId
            builder.channelName = channelName
            builder.smallIconResId = R.mipmap.ic_launcher
            builder.defaultTitle = app.getString(R.string.app_name)
            builder.tokenPrefsName = "permencomic_push"
            builder.onTokenChanged = IndexedFunction(24)
            builder.clickIntent = HomeCallback(24)
            // A kind 1 instance bound to the same app, handled by the else branch below.
            builder.notificationTitle = PushConfigBlock(app, 1)
            builder.notificationBody = IndexedFunction(22)
            builder.shouldShowNotification = IndexedFunction(23)
            Unit
        }
        else -> {
            // Falls back to the app name when the message has no title
            val message = p1 as PushMessage
            message.title ?: app.getString(R.string.app_name)
        }
    }
}
