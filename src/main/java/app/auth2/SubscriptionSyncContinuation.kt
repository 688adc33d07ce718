/*
 * Pushes sync results into the PayViewModel flows: a SubscribeInfo is emitted on subscriptionFlow
 * unchanged, while a User is first written to UserSession and saved as JSON under s_app_user_info,
 * then emitted on userFlow.
 */
package app.auth2

import app.device.PrefKeys
import session.UserSession
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.model.User

class SubscriptionSyncContinuation(
    private val repository: PayViewModel
) {
    suspend operator fun invoke(
        subscribeInfo: SubscribeInfo
    ) {
        repository.subscriptionFlow.emit(subscribeInfo)
    }

    suspend operator fun invoke(
        userInfo: User
    ) {
        UserSession.currentUser = userInfo
        UserSession._userFlow.value = userInfo

        val userInfoStr = PrefKeys.toJsonString(userInfo)

        val syncKey = "s_app_user_info"
        PrefKeys.saveToDataStore(syncKey, userInfoStr)

        repository.userFlow.emit(userInfo)
    }
}
