/*
 * Opens PictureBottomDialog from the chat's secret picture entry and checks that the first of its
 * two pictures is open and the second locked. It then plays the picture. Robolectric only records
 * the started intent, so the test builds PictureViewActivity from that intent itself. There, the
 * set-to-background button makes the picture AiChatHelper's backgroundUrl. Reopening the chat
 * shows the value survives a new activity.
 */
package at.will.play.aichat.ui.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ChatExample.waitUntil
import at.will.play.aichat.R
import at.will.play.aichat.ui.ChatTestHost
import at.will.play.aichat.ui.ChatTestHost.over
import at.will.play.aichat.ui.picture.PictureViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The secret pictures, locked and unlocked; an unlocked one seen full screen becomes the background. */
@RunWith(RobolectricTestRunner::class)
class PictureBottomDialogTest {

    @Test
    fun unlockedPictureOpensFullScreenAndBecomesTheChatBackground() {
        ChatTestHost.signIn()
        val chat = ChatTestHost.openChat()

        chat.binding.clSecretPicture.performClick()
        // The dialog shows before its list fills, so the wait also requires both picture rows.
        waitUntil { over<PictureBottomDialog>(chat).isNotEmpty() && pictures(chat).childCount == 2 }
        // The first picture is open, the second waits for more intimacy.
        assertEquals(View.GONE, pictures(chat).getChildAt(0).requireViewById<View>(R.id.iv_picture_lock).visibility)
        assertEquals(View.VISIBLE, pictures(chat).getChildAt(1).requireViewById<View>(R.id.iv_picture_lock).visibility)
        over<PictureBottomDialog>(chat).single().requireViewById<View>(R.id.tv_play_picture).performClick()

        // nextStartedActivity pops the recorded intent, so a second call would not see it again.
        val started = shadowOf(chat).nextStartedActivity
        assertEquals(PictureViewActivity::class.java.name, started.component!!.className)
        val picture = Robolectric.buildActivity(PictureViewActivity::class.java, started).setup().get()
        picture.binding.tvSetToBackground.performClick()
        // The expected URL is built from the comic.api.url system property plus the picture's
        // path.
        val url = System.getProperty("comic.api.url") + "img/cover.png"
        waitUntil { AiChatHelper.backgroundUrl == url }
        // Once the picture is the background, its button stays disabled.
        assertFalse(picture.binding.tvSetToBackground.isEnabled)

        // The server keeps it: the chat opens on it next time.
        chat.finish()
        ChatTestHost.openChat()
        // openChat has already waited for the init info, so the background can be checked at once.
        assertEquals(url, AiChatHelper.backgroundUrl)
    }

    private fun pictures(chat: android.app.Activity): RecyclerView =
        over<PictureBottomDialog>(chat).single().requireViewById(R.id.rv_picture_list)
}
