/*
 * Reads kind on every click. Kinds 0 and 1 open the sign-in popup only for a visitor, while every
 * other value, not only 2, calls logout on the view model.
 */
package setting

import android.view.View
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import session.UserSession

/**
 * The settings screen's clicks; [kind] 0 is the avatar and 1 the user's name, which offer sign-in
 * to a visitor (or a signed-out user), and 2 is log out.
 */
class SettingClickHandler(private val activity: SettingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> {
                val user = UserSession.user
                // A signed-in account, with isTourist other than 1, gets no popup; a null
                // loginPopup also shows nothing.
                if (user == null || user.isTourist == 1) {
                    activity.loginPopup?.show()
                }
            }
            else -> activity.viewModel.logout()
        }
    }
}
