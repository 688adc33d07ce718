package at.will.play.aichat.api

/**
 * Unchecked, so callers are not forced to catch it; carries the server code and message (also its
 * [message], which the comic screens show).
 */
class ApiException(val code: Int, val msg: String) : RuntimeException(msg)
