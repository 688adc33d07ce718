/*
 * Returns a single-entry map from key to value, so build(ctx, label, "page", "home") gives
 * {page=home}; the map is read-only.
 */
package params

import android.content.Context

/**
 * The analytics parameters of a page event, as AdvertiseEventManager.pageShow/pageClick take them:
 * one [key] (the page's event name) mapped to its [value] (what was shown or clicked). [context]
 * and [label] (the name the context was checked under) only mark where the event comes from.
 */
object EventParams {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun build(context: Context, label: String, key: String, value: String): Map<String, Any> =
        mapOf(key to value)
}
