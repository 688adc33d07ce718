// Stand-in for com.facebook.FacebookException (Facebook SDK core).
package com.facebook

/**
 * Only the message constructor here; the SDK's class also takes a cause.
 */
open class FacebookException(message: String?) : RuntimeException(message)
