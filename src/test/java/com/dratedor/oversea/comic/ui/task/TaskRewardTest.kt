/*
 * Works through the task centre as a user would: closes the day's check-in dialog, tries to bind
 * an empty email and then a valid one, claims the bound-email gold with the task centre switched
 * off and then on, and opens a recommended comic. Each step is proved by server request counts or
 * by the server's account score. Dialogs are found among the screen's fragments by the EmailDialog
 * class, which the check-in dialog shares. So the check-in dialog must be gone before the email
 * dialog is looked for.
 */
package com.dratedor.oversea.comic.ui.task

import com.dratedor.oversea.comic.ServerTest
import android.widget.TextView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import mine.drawer.MineDrawerFragment
import app.ui.binding.CheckInDialogBinding
import app.ui.binding.EmailDialogBinding
import base.ui.EmailDialog
import com.dratedor.oversea.comic.ui.read.ReadActivity
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.UserSession


/** Tasks done in the task centre and the reader (a JVM of its own: the check-in test's server has checked in). */
@RunWith(RobolectricTestRunner::class)
class TaskRewardTest : ServerTest() {

    @Test
    fun boundEmailsGoldIsClaimedOnlyWhileTheTaskCentreIsOnThenReadingCompletesTheReadTask() {
        val main = AppStart.mainScreen()
        // The server's account record, whose score the claim should raise.
        val account = server.data().account(UserSession.user!!.token)
        val screen = openTaskCenter(main)
        // The day's check-in dialog comes first, under the email dialog's tag (the same class): it is closed.
        val checkIn = screen.rewardAdapter.value
        // Checks both that the binding exists before its button is tapped and that the dialog is
        // on screen.
        idleUntil { checkIn.isBindingInitialized() && checkIn.dialog?.isShowing == true }
        (checkIn.binding as CheckInDialogBinding).tvCheckInConfirm.performClick()
        // No EmailDialog left means the check-in dialog is gone, so the search below can only find
        // the email dialog.
        idleUntil { screen.supportFragmentManager.fragments.none { it is EmailDialog<*> } }
        val binds = server.count("task/bind-email")

        // An empty address is refused before any request.
        taskAction(screen, "Bind your email").performClick()
        var shown: EmailDialogBinding? = null
        idleUntil {
            shown = screen.supportFragmentManager.fragments.filterIsInstance<EmailDialog<*>>()
                .firstNotNullOfOrNull { if (it.isBindingInitialized()) it.binding as? EmailDialogBinding else null }
            shown != null
        }
        val input = shown!!
        input.tvBindEmailConfirm.performClick()
        // The toast is the refusal, and the unchanged count below shows that no request went out.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(binds, server.count("task/bind-email"))

        Thread.sleep(600) // the confirm button ignores a second tap within 500 ms
        // An address with a dot in its name is bound.
        input.emailInput.setText("first.reader@example.com")
        input.tvBindEmailConfirm.performClick()
        idleUntil { server.count("task/bind-email") > binds }
        val claim = screen.getString(R.string.task_action_claim)
        // Once the email is bound, the task's action switches to claim.
        idleUntil { (taskAction(screen, "Bind your email") as TextView).text == claim }
        val before = account.user.get("score").asInt
        val claims = server.count("task/reward-collected")

        // With the task centre switched off in the config, the claim is not sent.
        UserSession.config!!.taskCenterSwitch = 0
        taskAction(screen, "Bind your email").performClick()
        Thread.sleep(1000) // time for a request, were one sent
        // With the switch at 0, no claim request is sent.
        assertEquals(claims, server.count("task/reward-collected"))

        UserSession.config!!.taskCenterSwitch = 1
        taskAction(screen, "Bind your email").performClick()
        idleUntil { server.count("task/reward-collected") > claims }
        // The claim raises the score by 50 gold.
        assertEquals(before + 50, account.user.get("score").asInt)

        // The task centre's recommended comics open the reader, which completes the open reading task.
        val done = server.count("task/task-complete")
        // The first cover image in the laid-out task centre is a recommended comic.
        laidOut(screen) { it.findViewById(R.id.iv_image) }.performClick()
        AppStart.next(screen) as ReadActivity
        idleUntil { server.count("task/task-complete") > done }
        // Exactly one completion, the one the reader sent.
        assertEquals(done + 1, server.count("task/task-complete"))
    }
}
