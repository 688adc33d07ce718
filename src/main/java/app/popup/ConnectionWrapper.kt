package app.popup

/** The sign-in a login popup option starts. */
enum class ConnectionWrapper { GOOGLE, FACEBOOK, GUEST }
