/*
 * Wraps a function as a Unit-returning callback that discards its result; invoking it with any
 * kind other than 6 throws.
 */
package floating

/**
 * A no-argument callback that runs [action]; kind 6 is the pay popup's dismissal.
 */
class FunctionAdapter(private val action: () -> Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> action()
            else -> throw IllegalArgumentException("FunctionAdapter kind $kind")
        }
    }
}
