/*
 * Starts a guest sign-in through the activity's PayViewModel; ViewModelProvider returns the
 * activity's existing instance if there is one and otherwise creates it.
 */
package guest

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.auth2.PayViewModel

/**
 * The guest sign-in of a screen's login popup: signs this device in as a guest (visitor/sign-in),
 * which stores the user for the whole app.
 */
class GuestLoginHandler(private val activity: ComponentActivity) {
    fun start() {
        ViewModelProvider(activity)[PayViewModel::class.java].startAsGuest()
    }
}
