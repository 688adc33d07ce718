package app.auth2

import com.dratedor.oversea.comic.api.RetrofitClient

class GuestLoginContinuation(
    private val responseId: Int,
    private val repository: PayViewModel
) {
    /**
     * The 'invoke' keyword allows you to call this class as if it were a function.
     */
    suspend operator fun invoke(): Any {
        // responseId selects the request to run
        return when (responseId) {
            0 -> {
                RetrofitClient.apiService.guestLogin()
            }

            else -> {
                repository.fontConfig.guestAuth()
            }
        }
    }
}
