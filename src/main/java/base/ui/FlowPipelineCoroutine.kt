/*
 * Runs one suspend call as a single-value flow: onStart first, then onNext and onComplete with the
 * value, or ErrorFlowCollector on failure, and onCompletion last in both cases. Exceptions thrown
 * by onNext or onComplete are past the catch and propagate to the caller.
 */
package base.ui

import com.welbeno.common.api.FlowException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun <T> BaseViewModel.FlowPipelineCoroutine(
    getFlow: suspend () -> T,
    retryable: Boolean,
    onStart: suspend () -> Unit,
    onNext: (value: T) -> Unit,
    onError: (suspend (ex: FlowException) -> Unit)?,
    onCompletion: suspend () -> Unit,
    onComplete: suspend (value: T) -> Unit
) {
    flow { emit(getFlow()) }
        .onStart { onStart() }
        .catch { ex -> ErrorFlowCollector(retryable, onError, ex) }
        .onCompletion { onCompletion() }
        .collect { value ->
            onNext(value)
            onComplete(value)
        }
}
