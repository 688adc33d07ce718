/*
 * Builds the super card page directly with Robolectric over a new main screen. It waits until the
 * page has requested the referred-user data again and hidden its loading popup. It then checks the
 * normal-level text and that the active and buy views are hidden.
 */
package com.dratedor.oversea.comic.ui.supercard

import com.dratedor.oversea.comic.ServerTest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The super card page. Nothing in the app opens it, so it is built by its class over the main
 * screen; it reloads the signed-in user and shows the page for the user's level.
 */
@RunWith(RobolectricTestRunner::class)
class SuperCardActivityTest : ServerTest() {

    @Test
    fun showsTheCardForAGuestWithoutTheSuperCard() {
        val main = AppStart.mainScreen()
        // Baseline, so the wait counts this page's own request and not earlier ones.
        val users = server.count("mine/referred-user")
        val page = Robolectric.buildActivity(SuperCardActivity::class.java,
            Intent(main, SuperCardActivity::class.java)).setup().get()
        // Both conditions are needed, because the request alone can be counted before the popup
        // closes and the views are filled.
        AppStart.idleUntil { server.count("mine/referred-user") > users && !page.loadingPopup.isShow }
        assertTrue(server.count("mine/referred-user") > users)

        // A user without the super card gets the normal description.
        assertEquals(page.getString(R.string.app_comic_super_card_nomal_description),
            (page.requireViewById<View>(R.id.tv_card_inactive_description) as TextView).text.toString())
        assertEquals(View.GONE, page.requireViewById<View>(R.id.tv_active).visibility)
        // without the page's data there is no offer to buy
        assertEquals(View.GONE, page.requireViewById<View>(R.id.tv_buy).visibility)
    }
}
