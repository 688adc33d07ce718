package session

import androidx.lifecycle.MutableLiveData

/** Sign-in state shared by the login popups: whether the user agreed to the sign-in terms. */
object AccountSession {
    /** True once the user agreed to the user agreement and privacy policy for sign-in. */
    @JvmStatic
    val state = MutableLiveData<Boolean>()
}
