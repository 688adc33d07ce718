/*
 * Click handler for the drawer's login entry points. When there is no user or the user's isTourist
 * is 1, it shows the fragment's shared login popup and reports a page-show event for the mine
 * location.
 */
package mine.drawer

import android.view.View
import com.dratedor.oversea.advertise.AdvertiseEventManager
import session.UserSession

class LoginClickListener(@JvmField val fragment: MineDrawerFragment, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both branches run the same steps, so mode 0 (cover image) and any other mode (second
        // button) behave alike.
        when (mode) {
            0 -> {
                val user = UserSession.user
                // A null user and isTourist equal to 1 both show the popup; any other user makes
                // the click do nothing.
                if (user == null || user.isTourist == 1) {
                    fragment.openLogin.show()
                    // requireContext throws if the fragment is detached.
                    AdvertiseEventManager.pageShow(
                        fragment.requireContext(),
                        mapOf(
                            "loginPageShow" to "showSuccess",
                            "loginPageShowLocation" to "mine"
                        )
                    )
                }
            }

            else -> {
                val user = UserSession.user
                if (user == null || user.isTourist == 1) {
                    fragment.openLogin.show()
                    AdvertiseEventManager.pageShow(
                        fragment.requireContext(),
                        mapOf(
                            "loginPageShow" to "showSuccess",
                            "loginPageShowLocation" to "mine"
                        )
                    )
                }
            }
        }
    }
}
