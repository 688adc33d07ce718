/*
 * Posts whether a task centre request went through to one of the view model's LiveData fields,
 * chosen by kind.
 */
package app.taskcenter

/**
 * What follows a task centre request once it has gone through; kind 2 (a claimed task, see
 * TaskCenterViewModel.claimTask) tells [TaskCenterViewModel.claimResult] that it went through.
 */
class TaskErrorLambda(
    @JvmField val viewModel: TaskCenterViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(result: Any?): Any? {
        when (kind) {
            // Only a result equal to true counts; null, false or any other value posts false.
            2 -> viewModel.claimResultLive.value = result == true
            // A follow task the reader claimed (FollowStateSuspendLambda): the reader performs it on true.
            3 -> viewModel.rewardResultLive.value = result == true
            else -> throw IllegalArgumentException("TaskErrorLambda kind $kind")
        }
        return Unit
    }
}
