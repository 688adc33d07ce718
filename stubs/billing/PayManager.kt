// Stand-in for the app's Google Play Billing wrapper (billing services are not rebuilt): the store
// is never reached, so product detail queries answer at once with no store prices.
package billing

object PayManager {
    /** Store prices of subscription products, by product id, handed to [onResult]. */
    fun querySubsDetails(productIds: List<String>, onResult: (Map<String, String>) -> Unit) {
        onResult(emptyMap())
    }

    /** Store prices of one-time products, by product id, handed to [onResult]. */
    fun queryInAppDetails(productIds: List<String>, onResult: (Map<String, String>) -> Unit) {
        onResult(emptyMap())
    }
}
