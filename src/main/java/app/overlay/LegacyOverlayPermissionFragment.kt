/*
 * Collects permission callbacks by key on a platform Fragment and opens the system
 * overlay-permission settings screen with request code 5001. On return it reads
 * Settings.canDrawOverlays and passes that result to each pending callback. retainInstance keeps
 * the flag and the pending map across configuration changes.
 */
package app.overlay

import android.app.Fragment
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

@Suppress("DEPRECATION")
class LegacyOverlayPermissionFragment : Fragment(), OverlayPermissionRequester {
    private var overlayRequested: Boolean = false
    private val pendingCallbacks = mutableMapOf<String, ((Boolean) -> Unit)?>()

    override fun requestOverlayPermission(
        key: String,
        callback: ((granted: Boolean) -> Unit)?
    ) {
        // A repeated key replaces its earlier callback.
        pendingCallbacks[key] = callback
        // While a request is outstanding, later calls only queue their callback.
        if (!overlayRequested) {
            runCatching {
                // Without a context this returns from requestOverlayPermission, leaving
                // overlayRequested false.
                val packageName = context?.packageName ?: return
                val uri = Uri.parse("package:$packageName")
                val intent = Intent(
                    "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                    uri
                )
                startActivityForResult(
                    intent,
                    5001
                )
                // Set only after the launch succeeds; if the launch throws, runCatching swallows
                // the error and the next call tries again.
                overlayRequested = true
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == 5001) {
            runCatching {
                overlayRequested = false
                val canDraw = Settings.canDrawOverlays(activity)
                // Deliver the result once, then clear each pending callback
                for ((key, value) in pendingCallbacks.entries) {
                    value?.invoke(canDraw)
                    // Replacing the value of an existing key is not a structural change, so the
                    // loop keeps iterating; keys stay in the map with null callbacks.
                    pendingCallbacks[key] = null
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        retainInstance = true
    }
}
