/*
 * Chooses one of two flows on the fragment's recommendViewModel by caseIndex. It hands that flow
 * to H_2.g together with a block built on the same fragment.
 */
package app.home2

import app.flow.CoroutineBlock
import app.flow.UpdateDataFunction
import ra.H_2

class RankLoadContinuation(
    private val owner: HomeFragment,
    private val caseIndex: Int
) {
    suspend operator fun invoke() {
        // Case 0 collects the load flow, every other case the update flow
        when (caseIndex) {
            0 -> H_2.g(
                owner.recommendViewModel.loadFlow,
                CoroutineBlock(owner, null, 1)
            )
            else -> H_2.g(
                owner.recommendViewModel.updateFlow,
                UpdateDataFunction(owner, null, 6)
            )
        }
    }
}
