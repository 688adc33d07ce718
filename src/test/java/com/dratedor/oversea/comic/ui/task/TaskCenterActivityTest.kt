package com.dratedor.oversea.comic.ui.task

import com.dratedor.oversea.comic.ServerTest
import android.view.View
import android.widget.TextView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import mine.drawer.MineDrawerFragment
import app.ui.binding.EmailDialogBinding
import base.ui.EmailDialog
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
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
        val account = server.data().account(UserSession.user!!.token)
        val before = account.user.get("score").asInt
        val signs = server.count("task/daily-sign")

        val first = openTaskCenter(main)
        idleUntil { server.count("task/daily-sign") > signs && first.pendingPosition > 0 }
        assertEquals(1, first.pendingPosition)
        val dayGold = server.data().wallet.getAsJsonArray("signGold")[0].asInt
        assertEquals(before + dayGold, account.user.get("score").asInt)
        first.finish()

        // The same day again: the server refuses the check-in and the balance stays.
        val second = openTaskCenter(main)
        idleUntil { server.count("task/daily-sign") > signs + 1 }
        assertEquals(before + dayGold, account.user.get("score").asInt)
        assertEquals(0, second.pendingPosition)
    }
}

/** Opens the mine tab and taps its task-centre row. */
internal fun openTaskCenter(main: MainActivity): TaskCenterActivity {
    main.findViewById<View>(R.id.nav_mine)!!.performClick()
    val title = main.getString(R.string.drawer_button_mine_task)
    lateinit var row: View
    idleUntil {
        val drawer = main.supportFragmentManager.fragments.filterIsInstance<MineDrawerFragment>().firstOrNull()
        val list = drawer?.binding?.drawerRvButtonGroup ?: return@idleUntil false
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        val found = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.subtitle_text)?.text == title }
        found?.also { row = it } != null
    }
    row.performClick()
    return AppStart.next(main) as TaskCenterActivity
}
