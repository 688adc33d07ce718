/*
 * Wraps a single reward call in a suspend lambda, so invoking it later runs the repository fetch
 * with the group and task captured at construction.
 */
package app.taskrequest

import app.taskcenter.TaskCenterViewModel

/**
 * Collects the gold of a done task (kind 4, task/reward-collected): task [taskId] of group
 * [parentType], not doubled.
 */
class TaskRewardRequest(
    @JvmField val viewModel: TaskCenterViewModel,
    @JvmField val parentType: String,
    @JvmField val taskId: String,
    @JvmField val completion: Any?,
    @JvmField val kind: Int,
) : suspend () -> Any? {

    /**
     * Hands back whatever fetchTaskReward returns. The middle argument is always the literal "0".
     */
    override suspend fun invoke(): Any? =
        viewModel.taskCenterRepository.fetchTaskReward(parentType, "0", taskId)
}
