/*
 * Delegates to ActivityStack; the result can be null.
 */
package account

import android.app.Activity
import app.gaid.ActivityStack

/** The screen on top of the app, which sign-ins run on. */
object ActivityTracker {
    @JvmStatic
    fun topActivity(): Activity? = ActivityStack.getTopActivity()
}
