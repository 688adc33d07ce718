/*
 * Opens feedback from the mine tab and sends it twice: first with only an email, then with text.
 * The server's stored feedback list gives the proof. The first send reaches around/feedback yet
 * adds nothing, and the second adds a body with both fields and closes the screen.
 */
package com.dratedor.oversea.comic.ui.support

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.ui.feedback.FeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The feedback screen, from the mine tab's feedback row. */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest : ServerTest() {

    @Test
    fun feedbackWithoutTextIsRefusedAndFilledFeedbackReachesTheServer() {
        val main = AppStart.mainScreen()
        // The drawer_button_mine_download string is the title of the mine row that opens feedback.
        AppStart.mineRow(main, main.getString(R.string.drawer_button_mine_download)).performClick()
        val screen = AppStart.next(main) as FeedbackActivity
        val sent = server.data().feedback.size()
        screen.binding.searchEdit.setText("reader@mail.example")
        screen.binding.actionButton.performClick()
        idleUntil { server.count("around/feedback") > 0 }
        ShadowLooper.idleMainLooper()
        // The request arrived but the stored list kept its size, so email-only feedback is not
        // kept.
        assertEquals(sent, server.data().feedback.size())
        assertFalse(screen.isFinishing)

        screen.binding.searchInput.setText("Pages load slowly")
        // "Pages load slowly" has 17 characters, so the counter reads 17 of a 500-character limit.
        assertEquals("17/500", screen.binding.labelText.text.toString())
        screen.binding.actionButton.performClick()
        // The screen closes itself after a successful send.
        idleUntil { screen.isFinishing }
        val feedback = server.data().feedback.last().asJsonObject
        assertEquals("Pages load slowly", feedback["content"].asString)
        assertEquals("reader@mail.example", feedback["email"].asString)
    }
}
