/*
 * Signs in through the Google option and answers Google's account picker with a cancelled result.
 * The test then checks the failure toast, that no google/sign-in request was made and that the
 * guest user is unchanged. The signInWith helper defined here is also used by the Facebook test.
 */
package com.dratedor.oversea.comic.ui.support

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.AppStart.find
import android.app.Activity
import android.view.View
import com.dratedor.oversea.comic.AppStart
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import session.UserSession

/** Google sign-in, which is not available here: the account picker comes back without an account (a class of its own: each class runs in a process of its own). */
@RunWith(RobolectricTestRunner::class)
class GoogleSignInTest : ServerTest() {

    @Test
    fun aGoogleSignInThatComesBackWithoutAnAccountShowsTheFailureAndKeepsTheGuest() {
        val main = signInWith(R.id.ll_login_google)
        // The guest's id from before the picker answers, compared again at the end.
        val guest = UserSession.user!!.id
        // Google's account picker is started; on a device without an account it comes back cancelled.
        val picker = generateSequence { shadowOf(main).nextStartedActivity }
            .first { it.action == "com.google.android.gms.auth.GOOGLE_SIGN_IN" }
        // receiveResult hands the cancelled result back to the main screen as if the picker had
        // closed.
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null)
        ShadowLooper.idleMainLooper()

        // The text is matched exactly, including the missing space after the colon.
        assertEquals("Sign-in failed:Google sign-in is not available", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.count("google/sign-in"))
        assertEquals(guest, UserSession.user!!.id)
    }
}

/** Opens the sign-in popup from the mine tab, taps [option] and confirms the terms notice. */
internal fun signInWith(option: Int): MainActivity {
    val main = AppStart.mainScreen()
    // Taps the mine tab, then the cover image that opens the sign-in popup. The main looper is
    // idled after each tap so the next view exists.
    main.findViewById<View>(R.id.nav_mine)!!.performClick()
    ShadowLooper.idleMainLooper()
    main.findViewById<View>(R.id.drawer_cover_image)!!.performClick()
    ShadowLooper.idleMainLooper()
    main.window.decorView.findViewById<View>(option)!!.performClick()
    ShadowLooper.idleMainLooper()
    // Confirm closes the terms notice shown after the option is chosen, and the chosen sign-in
    // then proceeds.
    find(main.window.decorView, "Confirm")!!.performClick()
    ShadowLooper.idleMainLooper()
    return main
}
