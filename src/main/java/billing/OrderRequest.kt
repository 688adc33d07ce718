/*
 * Order sent for payment, linking a client order id to payment, product, user and optional extras.
 */
package billing

data class OrderRequest(
    var clientOrderId: String,
    var payment: Payment,
    var product: Product,
    var user: User,
    var extras: String?
)
