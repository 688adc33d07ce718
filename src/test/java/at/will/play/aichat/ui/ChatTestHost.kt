/*
 * Shared setup for the chat tests. One ApiServer serves the whole test JVM and starts lazily the
 * first time its URL is needed. Each signIn sets up Toaster and AiChatHelper again and signs in a
 * new guest under a counted device id. openChat builds ChatActivity and waits until its init info
 * and first texts show. shown and over then read what the chat and its popups display.
 */
package at.will.play.aichat.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ChatExample
import com.google.gson.JsonObject
import com.hjq.toast.Toaster
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import stubs.server.ApiServer

/** The chat tests' host: ChatExample's part (the server, once; AiChatHelper and a new signed-in guest per test). */
object ChatTestHost {
    private val server = ApiServer()
    /**
     * Nothing here stops the server, so all tests share it and the accounts it holds.
     */
    private val baseUrl: String by lazy { server.start() }
    /**
     * Pre-incremented in signIn, so device ids run "chat-test-1", "chat-test-2", and so on, one
     * per call.
     */
    private var guests = 0

    /** Signs a new guest in and hands it to AiChatHelper; returns its account on the server. */
    fun signIn(): JsonObject {
        val app = RuntimeEnvironment.getApplication()
        Toaster.init(app)
        AiChatHelper.init(baseUrl + "chat/", app, false)
        val user = ChatExample.signIn(baseUrl, "chat-test-" + ++guests)
        AiChatHelper.changeUser(user)
        // Returns the server's own account object for this token, so a test that edits it, as with
        // addProperty("score", 100), changes what the server reports afterwards.
        return server.data().account(user.token).user
    }

    fun openChat(comicId: String = "2"): ChatActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java).putExtra("comicId", comicId)
        val chat = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        // The same readiness wait as ChatExample: init info loaded and at least one message
        // rendered.
        ChatExample.waitUntil { chat.initInfo != null && shown(chat).isNotEmpty() }
        return chat
    }

    /** The texts the chat's message list shows. */
    fun shown(chat: ChatActivity): List<String> = ChatExample.shownTexts(chat.binding.rvChatContent)

    /** The views of this type over the activity (its popups), last shown last. */
    inline fun <reified T : View> over(activity: android.app.Activity): List<T> =
        all(activity.window.decorView).filterIsInstance<T>().filter { it.isShown }

    /**
     * Pre-order flattening that includes the view itself, so over also sees a root of the wanted
     * type.
     */
    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
