/*
 * Runs the settings screen's sign-out through AccountRepository, launched by BaseViewModel's
 * launchFlow.
 */
package viewmodel

import account.AccountRepository
import base.ui.BaseViewModel

/** The settings screen: signing out. */
class SettingViewModel(private val repository: AccountRepository) : BaseViewModel() {

    /** Signs the user out on the server (logout), then clears the session on this device. */
    fun logout() {
        // clearSession is handed in as onSuccess rather than run directly, so clearing the local
        // session is tied to the outcome of the logout request.
        launchFlow(
            request = { repository.logout() },
            onSuccess = { repository.clearSession() },
        )
    }
}
