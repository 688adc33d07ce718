/*
 * Checks the daily check-in through the task centre against the server's own account record. The
 * file also holds helpers shared by the task tests. openTaskCenter opens the centre from the mine
 * tab, taskAction finds a task row's action button by title, and laidOut repeats a whole-window
 * layout until a lookup succeeds.
 */
package com.dratedor.oversea.comic.ui.task

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** The task centre, from the mine tab's task row: the daily check-in, and a newcomer task's gold. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterActivityTest : ServerTest() {

    @Test
    fun checkInAddsTheDaysGoldOnceADay() {
        val main = AppStart.mainScreen()
        // The server's account for the session token, whose score is read directly.
        val account = server.data().account(UserSession.user!!.token)
        val before = account.user.get("score").asInt
        val signs = server.count("task/daily-sign")

        val first = openTaskCenter(main)
        // Waits for both the check-in request and the screen's pendingPosition update.
        idleUntil { server.count("task/daily-sign") > signs && first.pendingPosition > 0 }
        assertEquals(1, first.pendingPosition)
        // signGold holds the gold for each check-in day, and entry 0 is the first day's.
        val dayGold = server.data().wallet.getAsJsonArray("signGold")[0].asInt
        assertEquals(before + dayGold, account.user.get("score").asInt)
        first.finish()

        // The same day again: the server refuses the check-in and the balance stays.
        val second = openTaskCenter(main)
        // A count of signs + 1 means the second visit's check-in request has arrived too.
        idleUntil { server.count("task/daily-sign") > signs + 1 }
        assertEquals(before + dayGold, account.user.get("score").asInt)
        // The refused check-in leaves pendingPosition at 0.
        assertEquals(0, second.pendingPosition)
    }
}

/** Opens the mine tab and taps its task-centre row. */
internal fun openTaskCenter(main: MainActivity): TaskCenterActivity {
    AppStart.mineRow(main, main.getString(R.string.drawer_button_mine_task)).performClick()
    return AppStart.next(main) as TaskCenterActivity
}

/** The task row titled [title]'s action button, once the nested lists have laid out its row. */
internal fun taskAction(screen: TaskCenterActivity, title: String): View = laidOut(screen) { root ->
    val rows = ArrayList<View>().also { root.findViewsWithText(it, title, View.FIND_VIEWS_WITH_TEXT) }
    // findViewsWithText collects views whose text contains the title. The action button is looked
    // up in each match's parent, so it must sit beside the title in the same row.
    rows.firstNotNullOfOrNull { (it.parent as? View)?.findViewById<View>(R.id.tvTaskAction) }
}

/** What [find] finds in the task centre laid out whole (its nested lists lay out their rows a pass later). */
internal fun laidOut(screen: TaskCenterActivity, find: (View) -> View?): View {
    var found: View? = null
    idleUntil {
        val root = screen.window.decorView
        // The decor is measured again on every pass so nested lists filled since the last pass lay
        // out rows too. A height of 20000 lets all of them lay out at once.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 20000)
        found = find(root)
        found != null
    }
    // Never null here, since the wait only ends once find has returned a view.
    return found!!
}
