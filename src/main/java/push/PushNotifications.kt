/*
 * Creates the notification channel described by a PushConfig and shares one counter for
 * notification ids. The counter is seeded from the clock, so ids differ across process restarts.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import java.util.concurrent.atomic.AtomicInteger

object PushNotifications {
    /**
     * Taking the time modulo Int.MAX_VALUE keeps the seed between 0 and 2147483646, so it fits in
     * an Int.
     */
    private val notificationIdCounter = AtomicInteger(
        (System.currentTimeMillis() % Int.MAX_VALUE).toInt()
    )

    /** The counter a shown notification takes its id from. */
    val notificationIds: AtomicInteger
        get() = notificationIdCounter

    /** Prepares posting for [config]: its notification channel. */
    fun setup(context: Context, config: PushConfig) {
        createNotificationChannel(context, config)
    }

    fun createNotificationChannel(context: Context, config: PushConfig) {
        // Notification channels exist only on API 26 and later; on earlier versions this does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(
                    NotificationManager::class.java
                ) ?: return

            val channel = NotificationChannel(
                config.channelId,
                config.channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // The description is set only when one is given; a null description leaves the channel
            // with none.
            if (config.channelDescription != null)
                channel.description = config.channelDescription
            notificationManager.createNotificationChannel(channel)
        }
    }


}
