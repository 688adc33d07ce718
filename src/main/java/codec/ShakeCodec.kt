/*
 * Unwraps a payload in two Base64 passes, with a filler-stripping step between them. Any
 * exception, such as bad Base64 or a deletion index past the end, is printed and gives an empty
 * string.
 */
package codec

import android.util.Base64
import kotlin.math.ceil

/**
 * Decodes the server's wrapped payloads (chapter detail and chapter list): Base64 text whose
 * decoded form carries 66 filler characters spread at an even stride, with the JSON Base64-encoded
 * once more under them.
 */
object ShakeCodec {

    /** The JSON inside [payload], or "" when it is not a wrapped payload. */
    fun decode(payload: String): String = try {
        val padded = StringBuilder(base64(payload))
        // Example: a decoded length of 166 gives a stride of ceil(100 / 66) = 2, so the fillers
        // are at original positions 0, 2, 4 and so on up to 130.
        val stride = ceil((padded.length - 66.0) / 66.0).toInt()
        // Each deletion shifts the rest left by one, so stride * i - i is the i-th filler.
        for (i in 0..65) padded.deleteCharAt(stride * i - i)
        base64(padded.toString())
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }

    private fun base64(text: String) = String(Base64.decode(text, Base64.DEFAULT), Charsets.UTF_8)
}
