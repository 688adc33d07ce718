/*
 * Builds a one-entry event map after checking that the context is not null; the other two names
 * only forward to that builder.
 */
package helpers

import android.content.Context

/** Helpers R8 pulled out of the app's lambdas. */
object StringUtils {

    /**
     * A page event ({key: value}) as the analytics calls take it; [label] names [context] in the
     * null check the compiler wrote for it.
     */
    @JvmStatic
    fun buildPageEvent(context: Context?, label: String, key: String, value: String): Map<String, Any> {
        // A null context throws IllegalArgumentException with label in the message; for example,
        // label "context" gives "context must not be null".
        requireNotNull(context) { "$label must not be null" }
        // The context is only checked here and takes no part in the map, so ("page", "home")
        // yields {page=home}.
        return mapOf(key to value)
    }

    /** [buildPageEvent] under the name the home tab calls. */
    @JvmStatic
    fun getPageEventId(context: Context?, label: String, key: String, value: String): Map<String, Any> =
        buildPageEvent(context, label, key, value)

    /** [buildPageEvent] under the name the popups' post-dismiss actions call. */
    @JvmStatic
    fun pageEvent(context: Context?, label: String, key: String, value: String): Map<String, Any> =
        buildPageEvent(context, label, key, value)
}
