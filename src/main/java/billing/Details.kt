/*
 * Payment outcome detail with a numeric code, zero by default, and an optional message.
 */
package billing

data class Details(
    var code: Int = 0,
    var msg: String? = null
)
