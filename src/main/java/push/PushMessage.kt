/*
 * Holds one push message: an optional title, body, image URL and link, plus string data.
 */
package push

data class PushMessage(
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val link: String?,
    val data: Map<String, String>
)
