/*
 * Keeps shared cached ID values and an IO-dispatcher scope, and renders a UTF-8 string's MD5
 * digest as 32 characters drawn from a 16-entry table.
 */
package app.gaid

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * GAID 관련 캐시 값과 MD5 해시 계산 유틸.
 */
object Md5Hasher {
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile var initialized = false
    @Volatile var cachedAdvertisingId: String = ""
    var cachedDeviceId: String = ""

    /** MD5 다이제스트를 [hexDigits] 문자표로 문자열화 */
    @Throws(NoSuchAlgorithmException::class)
    fun md5Hex(s: String): String {
        val bytes = MessageDigest.getInstance("MD5").run {
            update(s.toByteArray(Charsets.UTF_8)); digest()
        }
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            // The 0xFF mask turns signed bytes into 0..255; e.g. byte -1 gives 255, so both
            // nibbles pick table entry 15.
            val v = b.toInt() and 0xFF
            sb.append(hexDigits[v ushr 4]).append(hexDigits[v and 0x0F])
        }
        return sb.toString()
    }

    val hexDigits = charArrayOf(
        '0','1','2','3','4','5','6','7','8','9','z','a','y','b','x','c'
    )
}
