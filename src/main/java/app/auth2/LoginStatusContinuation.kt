package app.auth2

import app.device.PrefKeys
import app.ui.showToast
import session.UserSession
import com.welbeno.common.utils.BaseExtension
import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.model.User

class LoginStatusContinuation(
    private val repository: PayViewModel
) {
    /**
     * Operator 'invoke' allows this class to act as a function for suspend operations.
     */
    suspend operator fun invoke(userInfo: ApiResult<User>) {
        var deepLinkStore = repository.loginDeepLinkStore
        // Any code other than 200 counts as failure. It emits false and shows a toast, and leaves
        // the session unchanged.
        if (userInfo.code != 200) {
            deepLinkStore.emit(false)
            showToast(BaseExtension.getString(2131952289))
        } else {
            val data = userInfo.data

            // 1. Store the user in the session
            UserSession.currentUser = data
            UserSession._userFlow.value = data

            val userInfoStr = PrefKeys.toJsonString(data)

            val syncKey = "s_app_user_info"
            PrefKeys.saveToDataStore(syncKey, userInfoStr)

            // 2. Report success
            deepLinkStore.emit(true)
        }
    }

    /**
     * No failure path here. It always reports true, and does so on deepLinkStore, not
     * loginDeepLinkStore.
     */
    suspend operator fun invoke(userInfo: User) {
        // 1. Store the user in the session
        UserSession.currentUser = userInfo
        UserSession._userFlow.value = userInfo

        val userInfoStr = PrefKeys.toJsonString(userInfo)

        val syncKey = "s_app_user_info"
        PrefKeys.saveToDataStore(syncKey, userInfoStr)

        // 2. Report success
        val deepLinkStore = repository.deepLinkStore
        deepLinkStore.emit(true)
    }
}
