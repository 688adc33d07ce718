// Stand-in for the Facebook SDK's user-data string helpers (com.facebook.internal.Utility), under
// the name app.device.PrefKeys imports. Facebook is not rebuilt.
package app.auth

import org.json.JSONObject

object UserDataFormatter {

    /** The value trimmed and in lower case; null gives "". */
    fun normalize(value: String?): String = value?.trim()?.lowercase() ?: ""

    /** The map as a JSON object text. */
    fun serialize(map: Map<String, String>): String? = JSONObject(map).toString()
}
