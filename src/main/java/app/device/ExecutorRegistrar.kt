/*
 * Builds coroutine launchers on top of executors held in a component container, choosing the
 * executor by an integer kind. Each companion instance is a factory that the container can call.
 * create looks up the executor registered under a qualifier class plus Executor and wraps it with
 * CoroutineLauncher.fromExecutor.
 */
package app.device

import app.components.ComponentContainer
import app.components.ComponentFactory
import app.components.Dependency
import app.executors.BackgroundExecutor
import app.executors.BlockingExecutor
import app.executors.LiteExecutor
import app.executors.LightweightExecutor
import app.syrinor.CoroutineLauncher
import java.util.concurrent.Executor

class ExecutorRegistrar(
    val kind: Int,
) : ComponentFactory {
    /**
     * Kinds 1, 2 and 3 select the lite, blocking and background executors. Every other value falls
     * to the else branch, so kind 0 (defaultRegistrar) and kind 4 (lightweightRegistrar) both
     * resolve the LightweightExecutor-qualified executor. The cast throws ClassCastException if
     * the container returns something that is not an Executor.
     */
    override fun create(container: ComponentContainer): Any =
        when (kind) {
            1 -> CoroutineLauncher.fromExecutor(
                container.get(
                    Dependency(
                        LiteExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )
            2 -> CoroutineLauncher.fromExecutor(
                container.get(
                    Dependency(
                        BlockingExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )
            3 -> CoroutineLauncher.fromExecutor(
                container.get(
                    Dependency(
                        BackgroundExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )

            else -> CoroutineLauncher.fromExecutor(
                container.get(
                    Dependency(
                        LightweightExecutor::class.java,
                        Executor::class.java
                    )
                ) as Executor
            )
        }

    companion object {
        val liteRegistrar = ExecutorRegistrar(1)
        val blockingRegistrar = ExecutorRegistrar(2)
        val backgroundRegistrar = ExecutorRegistrar(3)
        val lightweightRegistrar = ExecutorRegistrar(4)
        val defaultRegistrar = ExecutorRegistrar(0)
    }
}
