package com.dratedor.oversea.comic.ui.launcher

import android.content.Intent
import android.view.View
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.home.MainActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.UserSession
import stubs.server.ApiServer

/** The app's start: the launcher loads the config, signs in as a guest and opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class LauncherActivityTest {

    companion object {
        lateinit var server: ApiServer
        lateinit var baseUrl: String

        @BeforeClass @JvmStatic
        fun startServer() {
            server = ApiServer()
            baseUrl = server.start()
        }

        @AfterClass @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun launch() = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()

    @Test
    fun firstStartSignsInAsGuestAndOpensTheMainScreen() {
        val signIns = server.count("visitor/sign-in")
        val launcher = launch().get()
        idleUntil { shadowOf(launcher).peekNextStartedActivity() != null }

        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals(signIns + 1, server.count("visitor/sign-in"))
        assertNotNull(UserSession.user)
    }

    @Test
    fun failedConfigShowsTheRetryLine() {
        val failing = ApiServer()
        failing.start()
        failing.failAlways("around/config")
        RetrofitClient.init()
        try {
            val launcher = launch().get()
            idleUntil { launcher.screen.retryText.visibility == View.VISIBLE }

            // A first try and three retries, then the retry line.
            assertEquals(4, failing.count("around/config"))
            assertEquals(View.VISIBLE, launcher.screen.retryText.visibility)
            assertEquals(null, shadowOf(launcher).nextStartedActivity)
        } finally {
            failing.stop()
            System.setProperty(ApiServer.URL_PROPERTY, baseUrl)
        }
    }
}
