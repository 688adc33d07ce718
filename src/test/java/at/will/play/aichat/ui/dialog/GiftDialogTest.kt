package at.will.play.aichat.ui.dialog

import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ChatExample.shownTexts
import at.will.play.aichat.ChatExample.waitUntil
import at.will.play.aichat.ui.ChatTestHost
import at.will.play.aichat.ui.ChatTestHost.over
import at.will.play.aichat.ui.ChatTestHost.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 64: a gift from the chat's gift button raises intimacy and spends gold. */
@RunWith(RobolectricTestRunner::class)
class GiftDialogTest {

    @Test
    fun giftWithEnoughGoldRaisesIntimacyAndSpendsGold() {
        val account = ChatTestHost.signIn()
        account.addProperty("score", 100)
        val chat = ChatTestHost.openChat()

        chat.binding.ivSendGift.performClick()
        waitUntil { over<GiftDialog>(chat).isNotEmpty() && shownTexts(over<GiftDialog>(chat).single()).contains("5 coin") }
        val dialog = over<GiftDialog>(chat).single()
        // The first gift, a rose, is chosen, one of it: 5 gold for 10 intimacy.
        assertTrue(shownTexts(dialog).containsAll(listOf("5 coin", "1", "Intimacy +10")))

        dialog.requireViewById<android.view.View>(at.will.play.aichat.R.id.tv_send_gift).performClick()
        waitUntil { shown(chat).contains("Intimacy +10") && AiChatHelper.user!!.score == 95 }
        assertEquals(95, account.get("score").asInt)
        assertEquals(10, AiChatHelper.currIntimacy)
        waitUntil { shownTexts(dialog).contains("95") }
    }
}
