/*
 * Converts an FCM RemoteMessage into a PushMessage, taking each notification field first and
 * falling back to the data map's entry; the whole data map is passed along too.
 */
package mapping

import com.google.firebase.messaging.RemoteMessage
import push.PushMessage

/**
 * The push module's view of an FCM message: the notification payload's title, body, image and
 * link, each falling back to the data payload's key of the same name (data-only messages).
 */
fun RemoteMessage.toPushMessage(): PushMessage {
    // Read once into a local, so the data getter is not called again for each field.
    val data = data
    return PushMessage(
        title = notification?.title ?: data["title"],
        body = notification?.body ?: data["body"],
        imageUrl = notification?.imageUrl?.toString() ?: data["imageUrl"],
        link = notification?.link?.toString() ?: data["link"],
        data = data
    )
}
