/*
 * Follows push links end to end under Robolectric. The first test feeds a data message to the
 * messaging service, checks the notification it posts, and follows its tap through the launcher
 * and the main screen to the VIP page. The second hands links straight to a running main screen
 * through onNewIntent and checks which activity each one starts. Both start from
 * AppStart.mainScreen against the test server.
 */
package app.deeplink2

import com.dratedor.oversea.comic.ServerTest
import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.google.firebase.messaging.RemoteMessage
import com.taltavio.push.PortableFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Push links from the app's start: a tapped notification opens its link's screen, and each route opens its own. */
@RunWith(RobolectricTestRunner::class)
class PushLinkTest : ServerTest() {

    @Test
    fun aTappedPushOpensItsLinkThroughTheLauncher() {
        val main = AppStart.mainScreen()
        // Granted before the message arrives, so the service is allowed to post its notification.
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A data-only message: body and link but no title, which is what exercises the app-name
        // fallback checked below.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .setData(mapOf("body" to "50% off VIP", "link" to link("/vip_page"))).build()
        // Robolectric builds and creates the service, and the message is passed in directly with
        // no messaging backend involved.
        Robolectric.buildService(PortableFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        // single() also asserts that exactly one notification was posted.
        val notification = shadowOf(main.application.getSystemService(NotificationManager::class.java) as NotificationManager).allNotifications.single()
        assertEquals(main.getString(R.string.default_notification_channel_id), notification.channelId)
        // No title: the app's name (PushConfigBlock kind 1).
        assertEquals(main.getString(R.string.app_name), notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // savedIntent is the Intent the PendingIntent wraps; the tap goes to the launcher, not
        // straight to the VIP page.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LauncherActivity::class.java.name, tap.component!!.className)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java, tap).setup().get()
        // Two hops: the launcher starts the main screen, which then opens the link's screen.
        val opened = AppStart.next(AppStart.next(launcher) as MainActivity)
        assertTrue(opened is VipActivity)
    }
}

/**
 * Builds links under the same scheme and host that DeepLinkParserTest shows the parser accepts.
 */
private fun link(path: String) = "firebase://message.acme.example$path"

/** Each push route opens its screen. */
@RunWith(RobolectricTestRunner::class)
class PushRoutesTest : ServerTest() {

    @Test
    fun eachRouteOpensItsScreen() {
        val main = AppStart.mainScreen()
        fun open(path: String): Intent? {
            // The link travels as the "link" extra of a new intent to the main screen that is
            // already running.
            main.onNewIntent(Intent(main, MainActivity::class.java).putExtra("link", link(path)))
            // nextStartedActivity removes the intent it returns, so each open sees only what its
            // own link started, or null if nothing was started.
            return shadowOf(main).nextStartedActivity
        }
        assertEquals(VipActivity::class.java.name, open("/vip_page")!!.component!!.className)
        assertEquals(GoldActivity::class.java.name, open("/coin_page")!!.component!!.className)
        assertEquals(TaskCenterActivity::class.java.name, open("/task_center")!!.component!!.className)
        val more = open("/home_look_more?id=7")!!
        assertEquals(SeeMoreActivity::class.java.name to "7", more.component!!.className to more.getStringExtra("id"))
        val chapters = open("/update_chapter_page?comic_id=101")!!
        assertEquals(ChapterListActivity::class.java.name to "101",
            chapters.component!!.className to chapters.getStringExtra("comicId"))
        // The category and update pages are the main screen's update tab.
        open("/category_page")
        // The category link starts no activity; its effect shows as the selected bottom-navigation
        // item.
        assertEquals(R.id.nav_update, main.binding.bottomNav.selectedItemId)
    }
}
