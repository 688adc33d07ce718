/*
 * Runs as a no-argument function. It sets AccountSession.state to true before LoginPopup.loginWith
 * starts the sign-in, so the agreement is recorded first.
 */
package dialog

import app.popup.ConnectionWrapper
import app.popup.LoginPopup
import session.AccountSession

/**
 * The user confirmed the sign-in terms notice: the agreement is kept (its box shows it) and the
 * sign-in [loginId] starts.
 */
class AgreementCallback(private val popup: LoginPopup, private val loginId: ConnectionWrapper) : () -> Unit {
    override fun invoke() {
        AccountSession.state.value = true
        LoginPopup.loginWith(loginId)
    }
}
