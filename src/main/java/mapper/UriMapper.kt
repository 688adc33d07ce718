/*
 * Turns one kind of request input into another kind, and `kind` picks the conversion. Kind 0 wraps
 * bytes in a buffer, kind 1 turns a local path URI into a `File`, and kind 2 turns an `HttpUrl`
 * into a string. Kinds 3 and 4 produce `android.resource` URIs with numeric ids, and any other
 * kind parses a string. A null result means the input does not apply to this kind.
 */
package mapper

import android.content.res.Resources
import android.net.Uri
import app.request.RequestContext
import app.util.UriUtils
import okhttp3.HttpUrl
import java.io.File
import java.nio.ByteBuffer

class UriMapper(@JvmField val kind: Int) {

    fun map(from: Any, requestContext: RequestContext): Any? {
        when (kind) {
            0 -> {
                // `ByteBuffer.wrap` shares the array instead of copying it, so later changes to
                // the array show through the buffer.
                return ByteBuffer.wrap(from as ByteArray)
            }
            1 -> {
                from as Uri
                if (UriUtils.isAssetUri(from)) return null
                // Only URIs with no scheme or with the `file` scheme go further. Paths must be
                // absolute and have at least one segment, so a bare "/" returns null.
                if (from.scheme != null && from.scheme != "file") return null
                val path = from.path.orEmpty()
                if (!path.startsWith('/')) return null
                if (from.pathSegments.firstOrNull() == null) return null

                return if (from.scheme == "file") {
                    from.path?.let(::File)
                } else {
                    // A scheme-less URI such as "/sdcard/a.png" uses its whole string as the file
                    // path.
                    File(from.toString())
                }
            }
            2 -> {
                return (from as HttpUrl).toString()
            }
            3 -> {
                // Throws `ClassCastException` if `from` is not a `Number`. An id the app does not
                // know hits `NotFoundException`, and that gives null.
                val resId = (from as Number).toInt()
                val context = requestContext.context
                try {
                    val resourceEntryName = context.resources.getResourceEntryName(resId)
                    if (resourceEntryName == null) return null
                    return Uri.parse("android.resource://${context.packageName}/$resId")
                } catch (ignored: Resources.NotFoundException) {
                    return null
                }
            }
            4 -> {
                from as Uri
                if (from.scheme != "android.resource") return null

                if (from.authority.isNullOrBlank()) return null
                if (from.pathSegments.size != 2) return null

                val host = from.authority ?: ""
                val context = requestContext.context
                val packageManager = context.packageManager

                // Throws `NameNotFoundException` if the package named by the authority is not
                // installed.
                val resources = packageManager.getResourcesForApplication(host)
                val (type, name) = from.pathSegments[0] to from.pathSegments[1]

                val resId = resources.getIdentifier(name, type, host)
                check(resId != 0) { "Invalid android.resource URI: $from" }
                return Uri.parse("android.resource://$host/$resId")
            }
            else -> {
                return Uri.parse(from as String)
            }
        }
    }
}
