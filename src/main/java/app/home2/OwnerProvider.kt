/*
 * Returns the same fragment it was built with on every call.
 */
package app.home2

class OwnerProvider(
    private val owner: HomeFragment,
    private val caseIndex: Int
) : () -> HomeFragment {
    override fun invoke(): HomeFragment = owner
}
