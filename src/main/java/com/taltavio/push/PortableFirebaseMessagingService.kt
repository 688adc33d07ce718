/*
 * Turns each incoming Firebase message into a system notification. It drops the message if the
 * stored push config's filter rejects it, notification permission is missing, title and body are
 * both blank, or no intent can be opened. Title, body, click intent and small icon each come from
 * the config first, then fall back to message or app defaults. New registration tokens are stored
 * through PushConfigStore.
 */
package com.taltavio.push

import mapping.toPushMessage
import android.Manifest
import android.app.PendingIntent
import android.content.pm.PackageManager
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.core.content.PermissionChecker
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import push.PushConfigStore
import push.PushNotifications

class PortableFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val context = applicationContext
        val pushMessage = message.toPushMessage()
        val config = PushConfigStore.loadConfig(context)
        // A filter that throws counts as show.
        val shouldShow = runCatching { config.shouldShowNotification.invoke(pushMessage) }
            .getOrDefault(true)
        if (!shouldShow) {
            return
        }

        // From Android 13 on, posting needs the POST_NOTIFICATIONS runtime permission; without it
        // the message is dropped silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                return
            }
        }
        // Order: config title if not blank, then the message title, then the config default, then
        // the app label.
        val title = config.notificationTitle(pushMessage)?.takeIf { it.isNotBlank() }
            ?: pushMessage.title
            ?: config.defaultTitle
            ?: context.applicationInfo.loadLabel(context.packageManager).toString()
        val body = config.notificationBody(pushMessage)?.takeIf { it.isNotBlank() } ?: pushMessage.body

        if (title.isNullOrBlank() && body.isNullOrBlank()) {
            return
        }
        // A fresh id per notification serves as both the notify id and the PendingIntent request
        // code, so FLAG_UPDATE_CURRENT does not overwrite another notification's intent.
        val notificationId = PushNotifications.notificationIds.incrementAndGet()

        val intent = config.clickIntent(context, pushMessage)
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: return
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // An icon id of 0 means unset and falls back to the app icon.
        val smallIconResId = config.smallIconResId.takeIf { it != 0 } ?: context.applicationInfo.icon
        val builder = NotificationBuilder(context, config.channelId)
            .setSmallIcon(smallIconResId)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(0)
        // Big text style lets a long body expand.
        if (!body.isNullOrBlank()) {
            builder.setStyle(BigTextStyle().bigText(body))
        }
        val notification = builder.build()

        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    override fun onNewToken(token: String) {
        val context = applicationContext
        PushConfigStore.saveToken(context, token)
    }
}
