/*
 * Exercises VideoCallDialog, opened from the chat's video button. A guest who answers without SVIP
 * is shown the SVIP TipDialog, and declining the call leaves a note in the chat. The SVIP case
 * answers, runs VideoCallActivity from the recorded intent and hangs up. Its result is handed back
 * to the chat by hand, since Robolectric does not deliver activity results on its own.
 */
package at.will.play.aichat.ui.dialog

import android.view.View
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ChatExample.shownTexts
import at.will.play.aichat.ChatExample.waitUntil
import at.will.play.aichat.R
import at.will.play.aichat.common.Constant
import at.will.play.aichat.ui.ChatTestHost
import at.will.play.aichat.ui.ChatTestHost.over
import at.will.play.aichat.ui.ChatTestHost.shown
import at.will.play.aichat.ui.videocall.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The character's video call: SVIP members take it, others see the SVIP gate; declining shows. */
@RunWith(RobolectricTestRunner::class)
class VideoCallDialogTest {

    @Test
    fun nonSvipAnswerShowsTheSvipGateAndDecliningShowsInTheChat() {
        ChatTestHost.signIn()
        val chat = ChatTestHost.openChat()

        chat.binding.ivVideo.performClick()
        waitUntil { over<VideoCallDialog>(chat).isNotEmpty() }
        assertTrue(shownTexts(over<VideoCallDialog>(chat).single()).containsAll(listOf("Mira", "Night Bakery")))
        over<VideoCallDialog>(chat).single().requireViewById<View>(R.id.sv_answer).performClick()
        waitUntil { over<TipDialog>(chat).isNotEmpty() }
        assertTrue(shownTexts(over<TipDialog>(chat).single()).contains("Video calls are for SVIP members"))
        over<TipDialog>(chat).single().requireViewById<View>(R.id.tv_cancel).performClick()

        // 600 ms of real time passes before the second tap, the same pause ChatActivityTest.send
        // takes for the send button's throttle.
        Thread.sleep(600)
        chat.binding.ivVideo.performClick()
        waitUntil { over<VideoCallDialog>(chat).isNotEmpty() }
        over<VideoCallDialog>(chat).single().requireViewById<View>(R.id.sv_decline).performClick()
        waitUntil { shown(chat).contains("Video call declined") }
    }

    @Test
    fun svipCallReturnsItsTimeToTheChat() {
        val account = ChatTestHost.signIn()
        // The server account and the helper's copy of the user both get isvip 7, so server and
        // client agree on the level. copy leaves the rest of the user unchanged.
        account.addProperty("isvip", 7)
        AiChatHelper.changeUser(AiChatHelper.user!!.copy(isVip = 7))
        val chat = ChatTestHost.openChat()

        chat.binding.ivVideo.performClick()
        waitUntil { over<VideoCallDialog>(chat).isNotEmpty() }
        over<VideoCallDialog>(chat).single().requireViewById<View>(R.id.sv_answer).performClick()
        // The answer starts the call for a result. The recorded entry holds the intent that the
        // result has to be matched against.
        val started = shadowOf(chat).nextStartedActivityForResult
        assertEquals(VideoCallActivity::class.java.name, started.intent.component!!.className)

        val call = Robolectric.buildActivity(VideoCallActivity::class.java, started.intent).setup().get()
        waitUntil { call.binding.tvRoleName.text.toString() == "Mira" }
        call.binding.ivVoiceHangUp.performClick()
        // Hanging up finishes the call with RESULT_FROM_VIDEO as its result code.
        assertEquals(Constant.RESULT_FROM_VIDEO, shadowOf(call).resultCode)

        // The result goes to the chat together with the intent that started the call, as a real
        // return would deliver it.
        shadowOf(chat).receiveResult(started.intent, shadowOf(call).resultCode, shadowOf(call).resultIntent)
        // The call's length is shown in the chat as 00:00, and the free video count is then 0.
        waitUntil { shown(chat).contains("00:00") }
        assertEquals(0, AiChatHelper.videoFreeNum)
    }
}
