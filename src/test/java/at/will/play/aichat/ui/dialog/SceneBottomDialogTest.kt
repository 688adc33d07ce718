/*
 * Opens SceneBottomDialog from the chat's secret scene entry, picks the locked second scene and
 * pays its price through a TipDialog confirmation. It then checks that the gold went on both the
 * server account and AiChatHelper's user, that the lock cleared, and that playing starts
 * VideoActivity with the scene's video URL.
 */
package at.will.play.aichat.ui.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ChatExample.shownTexts
import at.will.play.aichat.ChatExample.waitUntil
import at.will.play.aichat.R
import at.will.play.aichat.ui.ChatTestHost
import at.will.play.aichat.ui.ChatTestHost.over
import at.will.play.aichat.ui.video.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A locked secret scene is unlocked with gold, then plays. */
@RunWith(RobolectricTestRunner::class)
class SceneBottomDialogTest {

    @Test
    fun lockedSceneUnlocksForGoldAndThenPlays() {
        val account = ChatTestHost.signIn()
        // 100 gold to start, so the 40-gold scene leaves 60.
        account.addProperty("score", 100)
        val chat = ChatTestHost.openChat()

        chat.binding.clSecretScene.performClick()
        waitUntil { over<SceneBottomDialog>(chat).isNotEmpty() && scenes(chat).childCount == 2 }
        val dialog = over<SceneBottomDialog>(chat).single()
        // The second scene is locked: choosing it offers it for its price.
        scenes(chat).getChildAt(1).requireViewById<View>(R.id.item_secret_scene).performClick()
        assertEquals(View.VISIBLE, scenes(chat).getChildAt(1).requireViewById<View>(R.id.iv_scene_lock).visibility)
        assertEquals("Unlock for 40koin", dialog.binding.tvUnlockScene.text.toString())
        dialog.binding.tvUnlockScene.performClick()
        waitUntil { over<TipDialog>(chat).isNotEmpty() }
        // Of all the tip's texts, only the price line mentions 40, so the confirmation repeats the
        // exact price.
        assertEquals(listOf("Unlock for 40koin"), shownTexts(over<TipDialog>(chat).single()).filter { it.contains("40") })
        over<TipDialog>(chat).single().requireViewById<View>(R.id.tv_confirm).performClick()

        // The server account and the client's copy of the user change at different moments, so
        // both are awaited.
        waitUntil { account.get("score").asInt == 60 && AiChatHelper.user!!.score == 60 }
        // The row can be missing while the list rebinds after the unlock, hence the safe calls
        // inside the wait.
        waitUntil { scenes(chat).getChildAt(1)?.requireViewById<View>(R.id.iv_scene_lock)?.visibility == View.GONE }
        scenes(chat).getChildAt(1).requireViewById<View>(R.id.item_secret_scene).performClick()
        assertEquals(View.VISIBLE, dialog.binding.tvPlayScene.visibility)
        dialog.binding.tvPlayScene.performClick()
        // The chat records the start of VideoActivity instead of running it, and the intent
        // carries the video in the "videoUrl" extra.
        val started = shadowOf(chat).nextStartedActivity
        assertEquals(VideoActivity::class.java.name, started.component!!.className)
        assertEquals(System.getProperty("comic.api.url") + "img/mira_rooftop.mp4", started.getStringExtra("videoUrl"))
    }

    private fun scenes(chat: android.app.Activity): RecyclerView =
        over<SceneBottomDialog>(chat).single().requireViewById(R.id.rv_scene_list)
}
