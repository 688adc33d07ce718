/*
 * Drives ChatActivity for comic "2" through ChatTestHost, which gives each test a new guest on the
 * shared stub server. The first test sends one message and waits for the sent text, the reply
 * quoting it and the intimacy note. It then reads the stored history from Room off the main thread
 * and reopens the chat to see that history reloaded. The second test uses up the free messages and
 * checks the price line, the TipDialog, and the gold deducted both on the server account and in
 * AiChatHelper. Every click goes through send, which first waits out the send button's tap
 * throttle.
 */
package at.will.play.aichat.ui

import android.widget.TextView
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ChatExample.waitUntil
import at.will.play.aichat.db.ChatBean
import at.will.play.aichat.db.ChatDBManager
import at.will.play.aichat.ui.ChatTestHost.over
import at.will.play.aichat.ui.ChatTestHost.shown
import at.will.play.aichat.ui.dialog.TipDialog
import android.view.View
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat with a character, opened as a host opens it (ChatActivity, extra comicId). */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    @Test
    fun sentMessageAndReplyShowAndStayInTheHistory() {
        ChatTestHost.signIn()
        val chat = ChatTestHost.openChat()
        assertEquals("Mira", chat.binding.tvRoleName.text.toString())
        assertEquals("Night Bakery", chat.binding.tvRoleFrom.text.toString())
        assertEquals("Job: Baker", chat.binding.tvInfoRoleCareer.text.toString())
        // Free messages are left, so the price per message stays hidden.
        assertEquals("2koin", chat.binding.tvSendMsgSpend.text.toString())
        assertEquals(View.GONE, chat.binding.tvSendMsgSpend.visibility)

        send(chat, "Is the bread ready?")
        val reply = "Mira leans over the counter: \"Is the bread ready?\"? Tell me more while the oven heats up."
        waitUntil { shown(chat).containsAll(listOf("Is the bread ready?", reply, "Intimacy +4")) }
        // A new guest starts at 0, so the single "+4" note leaves intimacy at 4.
        assertEquals(4, AiChatHelper.currIntimacy)

        // Room reads off the main thread.
        val history = Executors.newSingleThreadExecutor()
            .submit<List<ChatBean>> { ChatDBManager.chatDatabase.chatDao.getChatHistory(2, AiChatHelper.user!!.id) }.get()
        // The history is in stored order as state and message pairs: the greeting received, the
        // message sent, then the reply. It is looked up by comic 2 and this guest's id.
        assertEquals(listOf(ChatBean.RECEIVE to "Oh, a customer this late? Sit down, the bread is still warm.",
            ChatBean.SEND to "Is the bread ready?", ChatBean.RECEIVE to reply), history.map { it.state to it.message })

        chat.finish()
        // A new activity shows the earlier exchange only from what was stored, since nothing else
        // carries it over.
        val again = ChatTestHost.openChat()
        waitUntil { shown(again).contains(reply) }
        assertTrue(shown(again).contains("Is the bread ready?"))
    }

    @Test
    fun afterTheFreeMessagesEachMessageCostsGold() {
        val account = ChatTestHost.signIn()
        val chat = ChatTestHost.openChat()
        // Each message waits for its own reply before the next is sent, so replies never
        // interleave.
        for (i in 1..3) {
            send(chat, "Message $i")
            waitUntil { shown(chat).any { it.startsWith("Mira leans over the counter: \"Message $i\"") } }
        }
        // The third free message was the last: the price shows and a tip says so.
        waitUntil { over<TipDialog>(chat).isNotEmpty() }
        assertEquals("Your free messages are used up: each message now costs koin",
            over<TipDialog>(chat).last().requireViewById<TextView>(at.will.play.aichat.R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, chat.binding.tvSendMsgSpend.visibility)
        // Free messages leave gold at 20. The fourth message drops it to 18, so each paid message
        // costs 2, the "2koin" price shown.
        assertEquals(20, account.get("score").asInt)

        send(chat, "Message 4")
        waitUntil { shown(chat).any { it.startsWith("Mira leans over the counter: \"Message 4\"") } }
        assertEquals(18, account.get("score").asInt)
        // The server account changes first. AiChatHelper's user is updated afterwards, hence the
        // wait rather than an assert.
        waitUntil { AiChatHelper.user!!.score == 18 }
    }

    private fun send(chat: ChatActivity, text: String) {
        // The send button takes one tap in 500 ms.
        Thread.sleep(600)
        chat.binding.etInput.setText(text)
        chat.binding.ivSendMsg.performClick()
    }
}
