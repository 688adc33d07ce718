// Stand-in for ThinkingData's analytics SDK (cn.thinkingdata.analytics.TDAnalytics), which no
// registry here serves: it keeps the signed-in account id and the user properties the app sets,
// and sends nothing.
package cn.thinkingdata.analytics

import org.json.JSONObject

object TDAnalytics {

    /** The account id of login(). */
    @JvmStatic
    var accountId: String? = null
        private set

    /** The user properties set so far. */
    @JvmStatic
    val userProperties = JSONObject()

    @JvmStatic
    fun login(accountId: String) {
        this.accountId = accountId
    }

    @JvmStatic
    fun userSet(properties: JSONObject) {
        // Properties are only merged into this local object, while the ThinkingData SDK reports
        // userSet properties to its server as a user property update.
        properties.keys().forEach { userProperties.put(it, properties.get(it)) }
    }

    /** Sets only the properties that have no value yet. */
    @JvmStatic
    fun userSetOnce(properties: JSONObject) {
        properties.keys().forEach { if (!userProperties.has(it)) userProperties.put(it, properties.get(it)) }
    }
}
