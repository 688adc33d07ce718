/*
 * Checks ShakeCodec.decode against a payload that the test builds itself. wrap Base64-encodes the
 * JSON, threads 66 '~' fillers through that text and Base64-encodes the result again. decode must
 * then give back the exact JSON.
 */
package codec

import android.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.ceil

/** The wrapped chapter payload: the JSON comes back once the 66 fillers are stripped; junk gives "". */
@RunWith(RobolectricTestRunner::class)
class ShakeCodecTest {

    private fun b64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

    /** Spreads 66 fillers through the Base64 of [json] at the stride the decoder uses, then encodes. */
    private fun wrap(json: String): String {
        val inner = b64(json)
        // Example: a 132-character inner string gives stride 2, so fillers sit at the 66 even
        // positions 0 to 130 and the padded text is 198 characters long. json must not be empty,
        // since an empty string makes the stride 0.
        val stride = ceil(inner.length / 66.0).toInt()
        val padded = StringBuilder()
        var next = 0
        for (p in 0 until inner.length + 66) {
            // A filler goes at each multiple of the stride until 66 are placed. Since 65 × stride
            // always stays below length + 66, all 66 fit and every inner character is used exactly
            // once.
            if (p % stride == 0 && p / stride < 66) padded.append('~') else padded.append(inner[next++])
        }
        return b64(padded.toString())
    }

    @Test
    fun wrappedPayloadDecodesToItsJson() {
        val json = """{"chapter_id":"c1","title":"Chapter 1","content":[{"url":"http://x/1.png","width":800,"height":1200}]}"""
        assertEquals(json, ShakeCodec.decode(wrap(json)))
        assertEquals("", ShakeCodec.decode(b64("short")))
    }
}
