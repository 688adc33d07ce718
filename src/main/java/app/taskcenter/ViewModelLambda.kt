/*
 * Sets one of two view-model flags to true when invoked. Kind picks the flag, and the invoke
 * argument plays no part.
 */
package app.taskcenter

/**
 * What follows a task centre request the screen starts: kind 0 (an email was bound) tells
 * [TaskCenterViewModel.rewardResult], so the screen closes the email dialog and claims the
 * bind-email task; kind 1 (a task's gold was collected) tells [TaskCenterViewModel.errorEvent],
 * so the screen shows the reward dialog.
 */
class ViewModelLambda(
    @JvmField val viewModel: TaskCenterViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(result: Any?): Any? {
        // Only 0 is matched. Kind 1, or any other nonzero value, falls to the else branch and sets
        // errorEventLive.
        when (kind) {
            0 -> viewModel.rewardResultLive.value = true
            else -> viewModel.errorEventLive.value = true
        }
        return Unit
    }
}
