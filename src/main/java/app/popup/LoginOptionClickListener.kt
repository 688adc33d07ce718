/*
 * Click listener for the three login options of LoginPopup: index 0 picks Google, 1 picks Facebook
 * and any other value picks guest. If the shared flag is set, it starts that login at once through
 * loginWith. Otherwise it first shows the agreement dialog. In both cases the popup is dismissed
 * afterwards.
 */
package app.popup

import android.view.View
import kotlin.jvm.internal.Ref

class LoginOptionClickListener(
    private val flagRef: Ref.BooleanRef,
    private val popup: LoginPopup,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                if (flagRef.element) LoginPopup.loginWith(ConnectionWrapper.GOOGLE)
                else popup.showLoginDialog(ConnectionWrapper.GOOGLE)
                popup.dismiss()
            }
            1 -> {
                if (flagRef.element) LoginPopup.loginWith(ConnectionWrapper.FACEBOOK)
                else popup.showLoginDialog(ConnectionWrapper.FACEBOOK)
                popup.dismiss()
            }
            else -> {
                if (flagRef.element) LoginPopup.loginWith(ConnectionWrapper.GUEST)
                else popup.showLoginDialog(ConnectionWrapper.GUEST)
                popup.dismiss()
            }
        }
    }
}
