@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.taskcenter

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend block for claiming one task's reward. kind only selects which copy create() builds, and
 * both kinds run the same body.
 */
internal class TaskRewardLambda(val viewModel: TaskCenterViewModel, val taskId: Int, completion: Continuation<Any?>?, val kind: Int) : SuspendLambda(1, completion), Function1<Continuation<Any?>, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> = when (kind) {
        0 -> TaskRewardLambda(viewModel, taskId, completion as Continuation<Any?>, 0)
        else -> TaskRewardLambda(viewModel, taskId, completion as Continuation<Any?>, 1)
    } as Continuation<Unit>

    override fun invoke(p1: Continuation<Any?>): Any? = (create(p1) as TaskRewardLambda).invokeSuspend(Result.success(Unit))

    /**
     * Label 0 starts the call. Label 1 resumes after the repository suspended. Any other label
     * means resume came before invoke.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // The label is set before the call so that a suspended resume lands in branch 1,
                // not a second claim.
                label = 1
                // May return the suspension marker, and the result then arrives through a later
                // resume.
                return viewModel.taskCenterRepository.claimTaskReward(taskId, this)
            }
            // Resumed after the repository call suspended: hand back its result
            1 -> return result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
