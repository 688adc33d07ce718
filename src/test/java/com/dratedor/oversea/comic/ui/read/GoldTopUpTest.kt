/*
 * Follows the app's start from a view link into comic 4 at chapter 402, one activity at a time:
 * deep link, then launcher, then main screen, then reader. It checks that the gold dialog's
 * confirm button places a top-up order rather than buying the chapter. After the tap there is no
 * chapter purchase, the score is still 20, and 402 is not among the account's bought chapters.
 */
package com.dratedor.oversea.comic.ui.read

import com.dratedor.oversea.comic.ServerTest
import android.content.Intent
import android.net.Uri
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.AppStart.idleUntil
import com.dratedor.oversea.comic.ui.deeplink.DeepLinkActivity
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
import com.drake.brv.utils.models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import session.UserSession

/** A gold chapter the user's gold does not cover: the pay dialog offers a top-up instead (a class of its own: a fresh start). */
@RunWith(RobolectricTestRunner::class)
class GoldTopUpTest : ServerTest() {

    /** The guest's 20 gold do not buy comic 4's chapter 402 (30 gold): the dialog's button tops up, and orders the checked package. */
    @Test
    fun tooLittleGoldOffersTheTopUp() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/open?comicId=4&chapterId=402"))
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()
        // Each AppStart.next takes the previous activity, and its result is cast to the expected
        // next one, so a different route fails at the cast.
        val main = AppStart.next(AppStart.next(deepLink) as LauncherActivity) as MainActivity
        val reader = AppStart.next(main) as ReadActivity
        val dialog = reader.goldChapterPayDialog
        // The wait also needs the gold package list to be filled, since the order uses the checked
        // package.
        idleUntil { dialog.isShow && !dialog.binding.rvGoldPackage.models.isNullOrEmpty() }
        assertEquals(reader.getString(2131952290), dialog.binding.tvConfirmPay.text.toString())

        dialog.binding.tvConfirmPay.performClick()
        idleUntil { AppStart.server.count("order/payment") > 0 }
        assertEquals(1, AppStart.server.count("order/payment"))
        assertEquals(0, AppStart.server.count("manga/chapter-purchase"))
        val account = AppStart.server.data().account(UserSession.user!!.token)
        // 20 gold is below the chapter's 30, so the score is left untouched.
        assertEquals(20, account.user.get("score").asInt)
        assertFalse("402" in account.chaptersBought)
    }
}
