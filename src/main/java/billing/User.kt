/*
 * Buyer identity with a nullable id and an optional name that defaults to null.
 */
package billing

data class User(
    var id: String?,
    var name: String? = null
)
