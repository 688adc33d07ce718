/*
 * Product being bought, with string id and price, nullable type and currency, and a required
 * googleProductType.
 */
package billing

data class Product(
    var id: String,
    var price: String,
    var type: String? = null,
    var currency: String?,
    var googleProductType: String
)
