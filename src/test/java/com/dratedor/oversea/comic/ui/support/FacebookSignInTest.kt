/*
 * Runs the shared signInWith path with the Facebook option. It checks the failure toast and that
 * no facebook/sign-in request reached the server.
 */
package com.dratedor.oversea.comic.ui.support

import com.dratedor.oversea.comic.ServerTest
import com.dratedor.oversea.comic.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Facebook sign-in, which is not available here (a class of its own: each class runs in a process of its own). */
@RunWith(RobolectricTestRunner::class)
class FacebookSignInTest : ServerTest() {

    @Test
    fun aFacebookSignInThatIsNotAvailableShowsTheFailure() {
        signInWith(R.id.ll_login_facebook)
        assertEquals("Sign-in failed: Facebook sign-in is not available", ShadowToast.getTextOfLatestToast())
        // A count of zero shows that the failure is reported without any sign-in request being
        // sent.
        assertEquals(0, server.count("facebook/sign-in"))
    }
}
