/*
 * Payment method, given as a required type string with an optional detail.
 */
package billing

data class Payment(
    var type: String,
    var detail: String?
)
