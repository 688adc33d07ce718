// Stand-in for Google Sign-In's internal continuation that receives the sign-in intent
// (play-services-auth), under the name app.task.DispatchRunnable imports.
package callback

import android.content.Intent

fun interface IntentCallback {
    fun deliver(intent: Intent)
}
