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

    /** The pay task in progress (its [PayTask.data] is the OrderRequest a web checkout page shows); null when none. */
    var currentPayTask: PayTask? = null

    /** Called when a web checkout page closes, to set the store connection up again: none to set up here. */
    fun initPayLibrary() {
    }
}

/** A payment in progress: [data] is the order being paid. */
class PayTask(val data: Any?)
