/*
 * Immutable pairing of a name with a boolean flag, compared by value.
 */
package app.gate

data class GateKeeper(
    val name: String,
    val value: Boolean
)
