package app.taskcenter

/**
 * Suspend block for claiming one task's reward (task/task-complete). Both kinds run the same body,
 * and the claim's outcome goes on to TaskErrorLambda kind 2.
 */
internal class TaskRewardLambda(val viewModel: TaskCenterViewModel, val taskId: Int, completion: Any?, val kind: Int) : suspend (Any?) -> Any? {

    /** May suspend on the repository call; its result is the block's result. */
    override suspend fun invoke(scope: Any?): Any? = viewModel.taskCenterRepository.claimTaskReward(taskId)
}
