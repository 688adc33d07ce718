/*
 * Ties a keyed result callback to a lifecycle owner's state, against a shared registry. On start
 * it stores the contract and callback in the registry's callback map. It then hands over any
 * result already waiting for the key: first an already-parsed one, then a raw ActivityResult
 * parsed through the contract. Stop drops only the callback entry, and destroy calls unregister
 * for the key.
 */
package app.result

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.compat.FontLoadCallback
import app.contract.ActivityResultContract

class ActivityResultLifecycleObserver(
    val registry: ActivityResultRegistry,
    val key: String,
    val callback: ActivityResultCallback<Any?>,
    val contract: ActivityResultContract<*, *>
) : LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            // Save the callback.
            registry.keyToCallback[key] = RegisteredLauncher(contract, callback)

            // If there is a pending result, deliver it.
            if (registry.parsedPendingResults.containsKey(key)) {
                val pendingResult: Any? = registry.parsedPendingResults[key]
                // Removed before the callback runs, so this stored value is delivered once.
                registry.parsedPendingResults.remove(key)
                callback.onActivityResult(pendingResult)
            }
            val activityResult: ActivityResult? =
                FontLoadCallback.getParcelable(registry.pendingResults, key) as ActivityResult?
            if (activityResult != null) {
                registry.pendingResults.remove(key)
                callback.onActivityResult(contract.parseResult(activityResult.data, activityResult.resultCode))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.keyToCallback.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key)
        }
    }
}
