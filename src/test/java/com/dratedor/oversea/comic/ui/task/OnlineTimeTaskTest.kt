/*
 * Lets the app's online-time countdown run six minutes on the main looper's clock, then opens the
 * task centre twice. The first visit sends task-complete for the five-minute reading task. The
 * second visit shows that task as ready to claim and the thirty-minute task still to go.
 */
package com.dratedor.oversea.comic.ui.task

import android.widget.TextView
import app.gaid.TimeTaskUtil
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The online minutes count from the app's start (a JVM of its own: the count is scheduled once per user). */
@RunWith(RobolectricTestRunner::class)
class OnlineTimeTaskTest : ServerTest() {

    @Test
    fun minutesOnTheHomeTabCompleteTheFiveMinuteTaskWhenTheTaskCentreOpens() {
        val main = AppStart.mainScreen()
        // The timer must exist before time is advanced, or the advance would have nothing to
        // count.
        idleUntil { TimeTaskUtil.countdownTimer != null }
        // Six minutes passes the five-minute mark but stays short of thirty.
        ShadowLooper.idleMainLooper(6, TimeUnit.MINUTES)
        val done = server.count("task/task-complete")

        val first = openTaskCenter(main)
        // The returned view is not needed; the call serves to wait until the task rows are laid
        // out.
        taskAction(first, "Read for 5 minutes")
        idleUntil { server.count("task/task-complete") > done }
        first.finish()

        // The task list as the server now has it: the 5-minute task done, the 30-minute one still to do.
        val again = openTaskCenter(main)
        val claim = again.getString(R.string.task_action_claim)
        idleUntil { (taskAction(again, "Read for 5 minutes") as TextView).text == claim }
        assertEquals(claim, (taskAction(again, "Read for 5 minutes") as TextView).text)
        assertEquals(again.getString(R.string.task_action_go), (taskAction(again, "Read for 30 minutes") as TextView).text)
    }
}
