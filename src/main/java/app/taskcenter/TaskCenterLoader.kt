/*
 * Posts a task centre load's result to the view model; only kind 1 is handled, and any other kind
 * throws IllegalArgumentException.
 */
package app.taskcenter

/**
 * What follows a task centre load; kind 1 hands the rows TaskListLoader built to
 * [TaskCenterViewModel.taskProgress], which the screen's list shows.
 */
class TaskCenterLoader(
    @JvmField val viewModel: TaskCenterViewModel,
    @JvmField val completion: Any?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(result: Any?): Any? {
        when (kind) {
            // The result is posted as it is, null included.
            1 -> viewModel.taskProgressLive.value = result
            else -> throw IllegalArgumentException("TaskCenterLoader kind $kind")
        }
        return Unit
    }
}
