/*
 * Opens GiftDialog from the chat's gift button and checks two paths. In the shop, buying the first
 * gift spends gold and raises intimacy. In the backpack, a held gift is given with its count
 * capped at the number held. The dialog is found with over and its texts with shownTexts.
 * BackpackFragment's list is reached through the activity's fragment manager, and backpackRow
 * returns a row's item view only once the list has laid it out.
 */
package at.will.play.aichat.ui.dialog

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import at.will.play.aichat.AiChatHelper
import at.will.play.aichat.ChatExample.shownTexts
import at.will.play.aichat.ChatExample.waitUntil
import at.will.play.aichat.R
import at.will.play.aichat.ui.ChatActivity
import at.will.play.aichat.ui.ChatTestHost
import at.will.play.aichat.ui.ChatTestHost.over
import at.will.play.aichat.ui.ChatTestHost.shown
import at.will.play.aichat.ui.gift.BackpackFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Gifts from the chat's gift button: a shop gift raises intimacy and spends gold, a backpack gift is given from those held. */
@RunWith(RobolectricTestRunner::class)
class GiftDialogTest {

    @Test
    fun giftWithEnoughGoldRaisesIntimacyAndSpendsGold() {
        val account = ChatTestHost.signIn()
        // The guest's gold on the server is raised to 100 before the chat opens, so the 5-gold
        // rose leaves 95.
        account.addProperty("score", 100)
        val chat = ChatTestHost.openChat()

        chat.binding.ivSendGift.performClick()
        // The dialog appears before its gift list loads, so the wait also requires the rose's
        // price text.
        waitUntil { over<GiftDialog>(chat).isNotEmpty() && shownTexts(over<GiftDialog>(chat).single()).contains("5 coin") }
        val dialog = over<GiftDialog>(chat).single()
        // The first gift, a rose, is chosen, one of it: 5 gold for 10 intimacy.
        assertTrue(shownTexts(dialog).containsAll(listOf("5 coin", "1", "Intimacy +10")))

        dialog.requireViewById<android.view.View>(at.will.play.aichat.R.id.tv_send_gift).performClick()
        // The chat's note and the helper's user score update separately, so both are awaited.
        waitUntil { shown(chat).contains("Intimacy +10") && AiChatHelper.user!!.score == 95 }
        assertEquals(95, account.get("score").asInt)
        assertEquals(10, AiChatHelper.currIntimacy)
        // The dialog's own balance text also refreshes, from 100 to 95.
        waitUntil { shownTexts(dialog).contains("95") }
    }

    @Test
    fun backpackGivesTheChosenGiftNoMoreThanIsHeld() {
        ChatTestHost.signIn()
        val chat = ChatTestHost.openChat()

        chat.binding.ivSendGift.performClick()
        waitUntil { over<GiftDialog>(chat).isNotEmpty() }
        val dialog = over<GiftDialog>(chat).single()
        // Page 1 of the pager is the backpack, page 0 the shop.
        dialog.requireViewById<ViewPager2>(R.id.vp_gift).currentItem = 1
        waitUntil { backpackRow(chat, 1) != null }
        // The second gift, a star, of which 3 are held, is chosen and raised four times.
        backpackRow(chat, 1)!!.performClick()
        // Each "true" wait runs one looper step so the row rebinds before the next tap. The row is
        // fetched again each time, since its views may be rebound. Starting at 1, four taps would
        // reach 5, but the count stops at the 3 held.
        repeat(4) {
            waitUntil { true }
            backpackRow(chat, 1)!!.requireViewById<View>(R.id.tv_gift_count_plus).performClick()
        }
        waitUntil { true }
        assertEquals("3", backpackRow(chat, 1)!!.requireViewById<TextView>(R.id.tv_gift_count).text)

        dialog.requireViewById<View>(R.id.tv_send_gift).performClick()
        // The stars are given; the 2 lucky clovers stay.
        waitUntil { backpack(chat)?.adapter?.itemCount == 1 && backpackRow(chat, 0) != null }
        assertEquals("2", backpackRow(chat, 0)!!.requireViewById<TextView>(R.id.tv_gift_balance).text)
    }

    /**
     * Picks the one BackpackFragment that currently has a view. singleOrNull gives null if there
     * is none or more than one.
     */
    private fun backpack(chat: ChatActivity): RecyclerView? = chat.supportFragmentManager.fragments
        .filterIsInstance<BackpackFragment>().singleOrNull { it.view != null }?.binding?.rvGiftBackpack

    /** The backpack's row at [position], scrolled to; null while the list has not shown it. */
    private fun backpackRow(chat: ChatActivity, position: Int): View? {
        val list = backpack(chat) ?: return null
        // Elvis binds tighter than <=, so a null adapter counts as 0 items. With one item left,
        // position 1 returns null.
        if (list.adapter?.itemCount ?: 0 <= position) return null
        // The scroll only asks for a layout, so the holder can still be null here until a later
        // looper step lays the row out.
        list.scrollToPosition(position)
        return list.findViewHolderForAdapterPosition(position)?.itemView
    }
}
