/*
 * AndroidX counterpart of LegacyOverlayPermissionFragment, where Fragment(0) sets no content
 * layout. Callbacks queue by key, and only one settings launch with request code 5001 is
 * outstanding at a time. The result comes from Settings.canDrawOverlays rather than from
 * resultCode or data.
 */
package app.overlay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings

import androidx.fragment.app.Fragment

class OverlayPermissionFragment : Fragment(0), OverlayPermissionRequester {
    private var overlayRequested: Boolean = false
    private val pendingCallbacks = mutableMapOf<String, ((Boolean) -> Unit)?>()

    override fun requestOverlayPermission(
        key: String,
        callback: ((granted: Boolean) -> Unit)?
    ) {
        pendingCallbacks[key] = callback
        if (!overlayRequested) {
            runCatching {
                // With no context this returns from the whole method, so nothing is launched and
                // the callback waits for a later request.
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
                // Cleared first so the next request can open the settings screen again.
                overlayRequested = false
                val canDraw = Settings.canDrawOverlays(activity)
                // Deliver the result once, then clear each pending callback
                for ((key, value) in pendingCallbacks.entries) {
                    value?.invoke(canDraw)
                    // Entries are kept with null values, so a later result skips them.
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
