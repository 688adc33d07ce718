/*
 * Drives the app under Robolectric the way a user would. One shared ApiServer is started lazily
 * and its URL is put in a system property. Each screen is built through Robolectric from the
 * intent that the screen before it started, and every controller built here is recorded so that
 * endProcess can destroy it before the next test. idleUntil is the common wait: it pumps the main
 * looper in small steps while network threads work, and next, mineRow and the tests all poll
 * through it.
 */
package com.dratedor.oversea.comic

import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.deeplink.DeepLinkActivity
import android.widget.TextView
import android.view.ViewGroup
import android.view.View
import android.net.Uri
import android.app.Activity
import android.content.Intent
import com.dratedor.oversea.comic.ui.home.MainActivity
import mine.drawer.MineDrawerFragment
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.server.ApiServer
import java.util.concurrent.TimeUnit

/**
 * The app's start for tests, as a user starts it: the launcher from the launch intent, then the screen it
 * opens. The stand-in server must run first (a [ServerTest] starts it in @BeforeClass), since the Application reads
 * its URL when Robolectric creates it.
 */
object AppStart {

    /**
     * Holds the server together with the string its start returned, which the server getter writes
     * into the URL property. lazy makes start run once per JVM, on the first read of server.
     */
    private val started by lazy { ApiServer().let { it to it.start() } }

    /**
     * One stand-in server for all tests: what the app keeps between tests keeps pointing at it (and the
     * URL setting is put back for the next Application, should a test of its own have stopped another).
     */
    val server: ApiServer
        get() = started.first.also { System.setProperty(ApiServer.URL_PROPERTY, started.second) }

    /** Starts the launcher from the launch intent (each test class runs in a JVM of its own, as a new process). */
    fun launcher(): LauncherActivity = Robolectric.buildActivity(LauncherActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).also { screens.add(it) }.setup().get()

    /** The screens started through here since the last test's end. */
    private val screens = ArrayList<ActivityController<out Activity>>()

    /** Ends the screens the last test started, as the end of its process would (called by [NewProcess]). */
    fun endProcess() {
        // Screens end newest first, as a back stack unwinds. Screens already destroyed are
        // skipped, and runCatching keeps one that throws while ending from leaving the rest
        // running.
        screens.asReversed().forEach { screen -> if (!screen.get().isDestroyed) runCatching { screen.pause().stop().destroy() } }
        screens.clear()
    }

    /** Starts the launcher and returns the main screen it opens (after the guest sign-in). */
    fun mainScreen(): MainActivity = next(launcher()) as MainActivity

    /** The controller of the screen [next] started last (to stop, restart or give a new intent to it). */
    lateinit var controller: ActivityController<out Activity>

    /**
     * Waits for the screen that [from] starts and starts it with its intent (null when none is started).
     * Intents that name no screen of the app (the system's permission prompt, a store link) are passed over.
     */
    fun next(from: Activity): Activity? {
        var intent: Intent? = null
        idleUntil {
            // Each nextStartedActivity call removes an intent from the queue. Intents without a
            // component are dropped here, while those after the first match stay queued for a
            // later call.
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component != null }
                ?.also { intent = it } != null
        }
        // idleUntil gives up silently after a minute, so a screen that starts nothing yields null
        // here rather than an exception.
        if (intent == null) return null
        // The class is loaded by the name in the intent's component, and asSubclass fails at once
        // if that class is not an Activity.
        val type = Class.forName(intent!!.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(type, intent).also { screens.add(it) }
        return controller.setup().get()
    }

    /** Runs the main looper until [done] holds or a minute passes: requests run on OkHttp's threads. */
    fun idleUntil(done: () -> Boolean) {
        // The deadline is wall-clock time, so a failing wait costs a real minute. On timeout the
        // loop just ends, and the caller's own check decides the outcome.
        val end = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round runs the main-looper tasks due in the next 100 ms of looper time, then
            // sleeps 20 ms of real time so that OkHttp's threads can hand results to the looper
            // for the next round.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view under [view] that shows [text], or null. */
    fun find(view: View, text: String): View? = when {
        // Only an exact match of the whole text counts, and the first hit in depth-first order
        // wins.
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Opens the mine tab and returns the row of its button list titled [title], once it shows. */
    fun mineRow(main: MainActivity, title: String): View {
        main.findViewById<View>(R.id.nav_mine)!!.performClick()
        lateinit var row: View
        idleUntil {
            val drawer = main.supportFragmentManager.fragments.filterIsInstance<MineDrawerFragment>().firstOrNull()
            // Until the drawer fragment exists and its binding is set, the round fails and the
            // looper keeps running.
            val list = drawer?.binding?.drawerRvButtonGroup ?: return@idleUntil false
            // RecyclerView creates its rows only during layout, so on every round the list is
            // measured 1080 pixels wide with an unbounded height (spec 0 means size 0 with mode
            // UNSPECIFIED) and then laid out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            list.layout(0, 0, 1080, list.measuredHeight)
            val found = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.subtitle_text)?.text == title }
            found?.also { row = it } != null
        }
        return row
    }

    /** Taps a link to [comicId] at [chapterId] and follows the app to the reader. */
    fun openFromLink(comicId: String, chapterId: String): ReadActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?comicId=$comicId&chapterId=$chapterId"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // The link passes through three screens: the deep-link screen starts the launcher, the
        // launcher starts the main screen and the main screen starts the reader. The casts fail if
        // any step opens another screen or none.
        val main = next(next(deepLink) as LauncherActivity) as MainActivity
        return next(main) as ReadActivity
    }
}

/** A test class on the stand-in server, started before the Application reads its URL (JUnit runs this first). */
abstract class ServerTest {
    companion object {
        val server get() = AppStart.server

        @BeforeClass @JvmStatic
        fun startServer() {
            // Reading the property is enough, because its getter starts the server on first use
            // and sets the URL property.
            server
        }
    }
}
