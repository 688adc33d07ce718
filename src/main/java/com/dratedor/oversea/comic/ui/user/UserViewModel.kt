/*
 * Holds the screen's user in LiveData fed from UserSession. Server work is left to AccountTask,
 * AccountResult and AccountFinish, whose kind numbers pick the step: 0 to reload the user, and for
 * the bound accounts task 2, result 1, failure task 3 and finish 0.
 */
package com.dratedor.oversea.comic.ui.user

import account.AccountFinish
import account.AccountResult
import account.AccountTask
import androidx.lifecycle.MutableLiveData
import base.ui.BaseViewModel
import com.dratedor.oversea.comic.model.AccountBindInfo
import com.dratedor.oversea.comic.model.User
import session.UserSession

/**
 * The signed-in user as the screens show it, and the accounts (Google, Facebook) bound to it.
 */
class UserViewModel : BaseViewModel() {

    val user = MutableLiveData<User>()

    /** The bound accounts (mine/safety); set once loaded. */
    val bindInfo = MutableLiveData<AccountBindInfo>()

    /** Whether the bound accounts were loaded for the current user. */
    var accountLoaded = false

    /**
     * Shows the session's user; with [fromServer] the user is reloaded first (mine/referred-user).
     */
    fun update(fromServer: Boolean) {
        // With no session user, the LiveData keeps its last value.
        UserSession.user?.let { user.value = it }
        if (fromServer) {
            // The session user is already on screen before this reload starts, and no loading
            // indicator is shown.
            launch(block = AccountTask(this, null, 0), onSuccess = AccountResult(this, null, 0), showLoading = false)
        }
    }

    fun refreshUserInfo() {
        // Same as update(true).
        update(true)
    }

    /** Reloads the bound accounts. */
    fun loadAccount() {
        // No showLoading argument is passed, so launch's default applies here.
        launch(
            block = AccountTask(this, null, 2),
            onSuccess = AccountResult(this, null, 1),
            onFailure = AccountTask(this, null, 3),
            onComplete = AccountFinish(this, null, 0)
        )
    }
}
