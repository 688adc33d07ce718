package app.auth2

class AuthRequestContinuation(
    private val authStep: Int,
    private val repository: PayViewModel
) {
    /**
     * Runs the repository request selected by authStep and returns its result.
     */
    suspend operator fun invoke(): Any {
        // Any authStep other than 0 or 1 falls through to guest auth.
        return when (authStep) {
            0 -> repository.fontConfig.facebookAuth()
            1 -> repository.fontConfig.googleAuth()
            else -> repository.fontConfig.guestAuth()
        }
    }
}
