// Stand-in for the Facebook SDK's codeless manager (com.facebook.appevents.codeless.CodelessManager)
// and its session-check task; Facebook is not rebuilt, so a check finds no session and ends.
package com.facebook.appevents.codeless

object CodelessManager {
    val instance: CodelessManager get() = this

    /** True while a session check is queued or running. */
    @Volatile
    var isCheckingSession = false

    /** The session check for [applicationId], run on the SDK's executor. */
    class SessionCheck(private val applicationId: String, private val kind: Int) : Runnable {
        override fun run() {
            isCheckingSession = false
        }
    }
}
