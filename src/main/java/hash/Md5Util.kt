/*
 * Hashes text with MD5 and writes each digest byte as two hex digits, masked to 0–255 so that
 * negative bytes are not sign-extended.
 */
package hash

import java.security.MessageDigest

object Md5Util {
    /** The MD5 digest of [text]'s UTF-8 bytes, as 32 lowercase hex digits. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xFF) }
}
