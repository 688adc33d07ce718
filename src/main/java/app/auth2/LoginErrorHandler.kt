/*
 * Applies a login response of type ApiResult<User>. A 200 code puts result.data into UserSession
 * and saves its JSON form to the data store under s_app_user_info. Any other code shows a string
 * resource as a toast. responseId only decides whether a second toast follows a success.
 */
package app.auth2

import app.device.PrefKeys
import app.ui.showToast
import session.UserSession
import com.welbeno.common.utils.BaseExtension
import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.model.User

class LoginErrorHandler(
    private val responseId: Int,
    private val result: ApiResult<User>,
) {
    /**
     * The invoke operator allows you to "call" this class like a function.
     */
    suspend operator fun invoke() {
        // responseId 0 stores the user without a success toast. Any other value, for example 1,
        // stores the user the same way and then shows a different string resource.
        if (responseId == 0) {
            if (result.code == 200) {
                UserSession.currentUser = result.data
                UserSession._userFlow.value = result.data

                val userInfoStr = PrefKeys.toJsonString(result.data)
                val syncKey = "s_app_user_info"
                PrefKeys.saveToDataStore(syncKey, userInfoStr)
            } else {
                showToast(BaseExtension.getString(2131952288))
            }

        } else {
            if (result.code == 200) {
                UserSession.currentUser = result.data
                UserSession._userFlow.value = result.data

                val userInfoStr = PrefKeys.toJsonString(result.data)
                val syncKey = "s_app_user_info"
                PrefKeys.saveToDataStore(syncKey, userInfoStr)

                showToast(BaseExtension.getString(2131951804))
            } else {
                showToast(BaseExtension.getString(2131952288))
            }
        }
    }
}
