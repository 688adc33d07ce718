/*
 * Wraps a repository call or a database transaction as a no-argument suspend function, so callers
 * can hand it on and run it later. Kind picks how the receiver and the two arguments are cast and
 * which call runs. Casts happen only inside invoke, so a wrong kind or argument type fails when
 * the function runs, not when it is built.
 */
package app.ui.actions

import androidx.room.RoomDatabase
import app.activity.ChannelViewModel
import app.db.TransactionRunner
import app.reader.ReplyHolder
import app.taskcenter.TaskCenterViewModel

public class RepositorySuspendLambda(
    val receiver: Any?,
    val argument1: Any?,
    val argument2: Any?,
    val kind: Int
) : suspend () -> Any? {

    /**
     * Fixes kind at 2, so the three values run as a transaction: the runner, then the database,
     * then the block.
     */
    constructor(
        runner: TransactionRunner,
        database: RoomDatabase,
        block: suspend (Any?) -> Any?
    ) : this(runner, database, block, 2)

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = receiver as RepositoryViewModel
                val content = argument1 as String
                val email = argument2 as String
                // The repository's result is returned as it is, with no wrapping or mapping.
                return viewModel.repository.submitFeedback(content, email)
            }

            1 -> {
                val viewModel = receiver as ChannelViewModel
                val first = argument1 as String
                val second = argument2 as String
                return viewModel.repository.submitChannel(first, second)
            }

            2 -> {
                val runner = receiver as TransactionRunner
                val database = argument1 as RoomDatabase
                @Suppress("UNCHECKED_CAST")
                val block = argument2 as suspend (Any?) -> Any?
                return runner.runInTransaction(database, block)
            }

            3 -> {
                val holder = receiver as ReplyHolder
                val first = argument1 as String
                val second = argument2 as String
                return holder.repository.submitReply(first, second)
            }

            else -> {
                val viewModel = receiver as TaskCenterViewModel
                val first = argument1 as String
                val second = argument2 as String
                // A fixed "0" goes between the two strings as the middle argument.
                return viewModel.taskCenterRepository.fetchTaskReward(first, "0", second)
            }
        }
    }
}
