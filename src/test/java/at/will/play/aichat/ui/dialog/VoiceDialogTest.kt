/*
 * Exercises VoiceDialog, opened from the chat's audio button. For a guest who is not VIP, the
 * dialog hides the go-voice button, and the VIP button calls the host's goToVipActivity hook with
 * "voice". For a VIP, the first mode starts VoiceActivity for a result. Hanging up returns
 * RESULT_FROM_ACCOMPANY, which the test passes back to the chat. That uses up the free session and
 * brings up a TipDialog.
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
import at.will.play.aichat.ui.voice.VoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Voice sessions are for VIP members; a VIP's session reports back to the chat when it ends. */
@RunWith(RobolectricTestRunner::class)
class VoiceDialogTest {

    @Test
    fun nonVipVoiceRequestShowsTheVipGate() {
        ChatTestHost.signIn()
        val asked = ArrayList<Any?>()
        // The host's hook is replaced with a recorder, so the test sees the value passed as the
        // source of the request without any screen opening.
        AiChatHelper.goToVipActivity = { _, from -> asked.add(from) }
        val chat = ChatTestHost.openChat()

        chat.binding.ivAudio.performClick()
        waitUntil { over<VoiceDialog>(chat).isNotEmpty() }
        val dialog = over<VoiceDialog>(chat).single()
        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.tv_go_voice).visibility)
        dialog.requireViewById<View>(R.id.tv_become_vip).performClick()
        // Exactly one request was made, and it was tagged "voice".
        assertEquals(listOf<Any?>("voice"), asked)
    }

    @Test
    fun vipVoiceSessionReportsItsEndToTheChat() {
        val account = ChatTestHost.signIn()
        // As in the SVIP video test, the level goes both on the server account and on the helper's
        // copy of the user, here isvip 2.
        account.addProperty("isvip", 2)
        AiChatHelper.changeUser(AiChatHelper.user!!.copy(isVip = 2))
        val chat = ChatTestHost.openChat()

        chat.binding.ivAudio.performClick()
        waitUntil { over<VoiceDialog>(chat).isNotEmpty() }
        // Keeping her company, the first mode, is chosen; one free session is left.
        over<VoiceDialog>(chat).single().requireViewById<View>(R.id.tv_go_voice).performClick()
        val started = shadowOf(chat).nextStartedActivityForResult
        assertEquals(VoiceActivity::class.java.name, started.intent.component!!.className)

        val voice = Robolectric.buildActivity(VoiceActivity::class.java, started.intent).setup().get()
        // The character's line arrives later, so the wait for it also shows the session has
        // loaded.
        waitUntil { voice.binding.tvCantSpeak.text.toString() == "I'm right here, kneading the dough." }
        assertEquals("Mira", voice.binding.tvRoleName.text.toString())
        voice.binding.ivVoiceHangUp.performClick()
        assertEquals(Constant.RESULT_FROM_ACCOMPANY, shadowOf(voice).resultCode)

        // Robolectric does not deliver results by itself, so the voice result is handed back
        // against the intent that started it.
        shadowOf(chat).receiveResult(started.intent, shadowOf(voice).resultCode, shadowOf(voice).resultIntent)
        // The one free session is now used up: the count is 0 and the tip offers more.
        waitUntil { AiChatHelper.accompanyFreeNum == 0 && over<TipDialog>(chat).isNotEmpty() }
        assertTrue(shownTexts(over<TipDialog>(chat).single()).contains("Want to hear her sweet words?"))
    }
}
