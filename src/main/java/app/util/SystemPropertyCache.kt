package app.util

import android.annotation.SuppressLint
import java.util.concurrent.ConcurrentHashMap

/** System properties already read, and the reader that asks android.os.SystemProperties. */
object SystemPropertyCache {
    val cache: ConcurrentHashMap<String, String?> = ConcurrentHashMap()
    val reader: Reader = Reader()

    class Reader {
        /** The property's value through the hidden SystemProperties.get, or null when it cannot be read. */
        @SuppressLint("PrivateApi")
        fun read(key: String): String? = try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?
        } catch (e: Exception) {
            null
        }
    }
}
