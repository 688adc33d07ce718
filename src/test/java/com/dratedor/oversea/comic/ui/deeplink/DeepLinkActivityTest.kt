/*
 * Checks that a VIEW link resolves to DeepLinkActivity, which starts the launcher entry with the
 * link's query values as extras and then finishes. Robolectric's package manager first gets a
 * launcher activity with a MAIN/LAUNCHER filter, so the started intent can name it.
 */
package com.dratedor.oversea.comic.ui.deeplink

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A web or ad link relaunches the app through its launch intent with the link's comic and source. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    @Test
    fun comicLinkRelaunchesTheAppWithItsExtras() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The launcher screen, as the manifest will declare it once the start chain is in the build.
        val launcher = ComponentName(app, "com.dratedor.oversea.comic.ui.launcher.LauncherActivity")
        // The component and its filter are registered before the link is handled, so the launcher
        // exists when the activity looks for it.
        shadowOf(app.packageManager).addActivityIfNotPresent(launcher)
        shadowOf(app.packageManager).addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?comicId=101&chapterId=5&myparam=ad_campaign"))
        // The manifest's VIEW filter takes the link.
        assertEquals(DeepLinkActivity::class.java.name,
            app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)

        // setup() runs create, start and resume, so everything the activity does on start has
        // happened before the assertions.
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_MAIN, started.action)
        assertEquals(launcher, started.component)
        // comicId and chapterId pass through as strings, and myparam arrives under the installFrom
        // key.
        assertEquals("101", started.getStringExtra("comicId"))
        assertEquals("5", started.getStringExtra("chapterId"))
        assertEquals("ad_campaign", started.getStringExtra("installFrom"))
        // isFinishing shows the link screen closes once it has handed off.
        assertTrue(activity.isFinishing)
    }
}
