/*
 * Pairs every key of a Bundle with the string that getString returns for it.
 */
package app.gaid

import android.os.Bundle
import java.util.LinkedHashMap

object BundleUtils {
    init {
        LinkedHashMap<String, String?>()
        LinkedHashMap<String, String?>()
    }

    @JvmStatic
    fun Bundle.toMap() {
        keySet().associateWith { key -> this.getString(key) }
    }
}
