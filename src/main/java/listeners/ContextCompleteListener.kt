/*
 * Handles the completion of a Play services task by kind: for kind 17 a failure is logged with its
 * exception and nothing is stored, while success passes a non-null token and the context to
 * PushConfigStore.saveToken; any other kind throws.
 */
package listeners

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import push.PushConfigStore

/**
 * Completion of a Play services task that needs a context; kind 17 is the FCM token fetch, whose
 * token is stored (and reported to the push config) when it succeeds.
 */
class ContextCompleteListener(val context: Context, val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        when (kind) {
            17 -> {
                if (!task.isSuccessful) {
                    Log.w("Evrimex_Comic", "FCM token fetch failed", task.exception)
                    return
                }
                // A successful task whose result is null stores nothing.
                task.result?.let { PushConfigStore.saveToken(context, it) }
            }
            else -> throw IllegalArgumentException("ContextCompleteListener kind $kind")
        }
    }
}
