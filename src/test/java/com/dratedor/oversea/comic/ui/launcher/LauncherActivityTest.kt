/*
 * Starts the launcher against the test server and checks two outcomes. A normal start signs in
 * once as a guest, sets UserSession.user and starts MainActivity. A config endpoint that always
 * fails ends on the visible retry line with nothing started. Call counts are read before the
 * launcher starts and compared as differences, so calls made during earlier setup do not affect
 * the result.
 */
package com.dratedor.oversea.comic.ui.launcher

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** The app's start: the launcher loads the config, signs in as a guest and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest : ServerTest() {

    @Test
    fun firstStartSignsInAsGuestAndOpensTheMainScreen() {
        val signIns = server.count("visitor/sign-in")
        val launcher = AppStart.launcher()
        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }

        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(signIns + 1, server.count("visitor/sign-in"))
        assertNotNull(UserSession.user)
    }

    @Test
    fun failedConfigShowsTheRetryLine() {
        server.failAlways("around/config")
        try {
            val tries = server.count("around/config")
            val launcher = AppStart.launcher()
            idleUntil { launcher.screen.retryText.visibility == View.VISIBLE }

            // A first try and three retries, then the retry line.
            assertEquals(tries + 4, server.count("around/config"))
            assertEquals(View.VISIBLE, launcher.screen.retryText.visibility)
            // Null means the launcher started no activity after the failed tries.
            assertEquals(null, shadowOf(launcher).nextStartedActivity)
        } finally {
            // Runs in finally so the always-failing config does not outlast this test, even when
            // an assertion above throws.
            server.answerAgain("around/config")
        }
    }
}
