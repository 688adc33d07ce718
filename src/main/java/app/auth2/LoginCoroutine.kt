package app.auth2

import com.dratedor.oversea.comic.api.RetrofitClient

class LoginCoroutine(
    private val type: Int,
    private val repository: PayViewModel,
    private val token: String
) {
    // The 'operator fun invoke()' allows calling this class like a function

    // Checks the 'type' to decide which API service method to call
    suspend operator fun invoke(): Any? {
        // Type 0 sends the token to Facebook login. Every other value, including negatives, goes
        // to Google login.
        return when (type) {
            0 -> {
                RetrofitClient.apiService.facebookLogin(token)
            }

            else -> {
                RetrofitClient.apiService.googleLogin(token)
            }
        }
    }
}
