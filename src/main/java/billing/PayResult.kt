/*
 * Payment result with a required status; details, payment and both order ids default to null.
 */
package billing

data class PayResult(
    var payStatus: Int,
    var details: Details? = null,
    var payment: Payment? = null,
    var clientOrderId: String? = null,
    var serverOrderId: String? = null
)
