/*
 * A no-op callback: invoking it changes nothing, whatever kind it was built with.
 */
package tasks

/** A Facebook sign-in the user cancelled ([kind] 7): nothing changes. */
class CancelCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {}
}
