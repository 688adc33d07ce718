/*
 * Drives PortableFirebaseMessagingService directly under Robolectric: each test builds the
 * service, calls onMessageReceived or onNewToken itself, and reads the outcome from the shadow
 * NotificationManager or the shared preferences. PushConfigStore.config is static state shared by
 * all tests, so setUp clears it, and each test that installs a copy of loadConfig's config relies
 * on that reset. setUp also grants the notification permission and registers a launcher activity
 * for the default tap to resolve to.
 */
package com.taltavio.push

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import push.PushConfig
import push.PushConfigStore

/**
 * An FCM message handed to the service shows a notification that opens its click intent; a new
 * token is saved. The push config is the module's own (the Application's is not in the build yet).
 */
@RunWith(RobolectricTestRunner::class)
class PortableFirebaseMessagingServiceTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val launcher = ComponentName(app, "com.dratedor.oversea.comic.ui.launcher.LauncherActivity")
    /**
     * A getter, so each read lists what has been posted so far rather than a snapshot taken when
     * the test was built.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        PushConfigStore.config = null
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The launcher screen, as the manifest will declare it once the start chain is in the build.
        val packageManager = shadowOf(app.packageManager)
        packageManager.addActivityIfNotPresent(launcher)
        // ACTION_MAIN with CATEGORY_LAUNCHER is what a package's launch intent resolves through,
        // so the default tap targets this component.
        packageManager.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }

    /**
     * Pairs go into the data payload only; the tests expect the service to read title, body and
     * link from it.
     */
    private fun message(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    private fun service() = Robolectric.buildService(PortableFirebaseMessagingService::class.java).create().get()

    @Test
    fun messageShowsNotificationOpeningTheClickIntent() {
        service().onMessageReceived(message("title" to "New chapter", "body" to "Chapter 12 is out"))

        val notification = notifications.single()
        assertEquals("New chapter", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Chapter 12 is out", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        assertEquals("portable_push_channel", notification.channelId)
        // The default click intent is the app's launch intent.
        val tap = shadowOf(notification.contentIntent)
        assertTrue(tap.isActivityIntent)
        assertEquals(launcher, tap.savedIntent.component)
    }

    @Test
    fun filteredOrUnpermittedMessageShowsNothing() {
        // The filter rejects any message whose data has "silent" set to "1", so this one must
        // never be posted.
        PushConfigStore.config = PushConfigStore.loadConfig(app).copy(shouldShowNotification = { it.data["silent"] != "1" })
        service().onMessageReceived(message("title" to "Hidden", "silent" to "1"))
        assertTrue(notifications.isEmpty())

        PushConfigStore.config = null
        // With the config back to default, the denied permission is the only thing left to stop
        // the notification.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        service().onMessageReceived(message("title" to "No permission"))
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun configuredClickIntentAndTitleAreUsed() {
        // copy keeps loadConfig's defaults, such as the title, and replaces only the click intent,
        // which views message.link as a URI.
        val config: PushConfig = PushConfigStore.loadConfig(app).copy(
            clickIntent = { _, message -> Intent(Intent.ACTION_VIEW, Uri.parse(message.link)) },
        )
        PushConfigStore.config = config
        service().onMessageReceived(message("link" to "firebase://message.acme.example/vip_page"))

        val notification = notifications.single()
        // No title in the message: the config's default title (the app's label).
        assertEquals(app.applicationInfo.loadLabel(app.packageManager).toString(),
            notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("firebase://message.acme.example/vip_page",
            shadowOf(notification.contentIntent).savedIntent.dataString)
    }

    @Test
    fun newTokenIsSaved() {
        service().onNewToken("token-1")

        // Mode 0 is MODE_PRIVATE; the file name and key have to match what the service writes.
        val prefs = app.getSharedPreferences("portable_push", 0)
        assertEquals("token-1", prefs.getString("fcm_token", null))
    }
}
