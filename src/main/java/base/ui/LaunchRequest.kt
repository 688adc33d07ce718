/*
 * Adds a launcher to BaseViewModel that wraps one suspending call in try, catch and finally inside
 * viewModelScope.
 */
package base.ui

import androidx.lifecycle.viewModelScope
import com.welbeno.common.api.FlowException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] in the view model's scope (on the main thread) and hands its value to [onSuccess]; a
 * failure goes to [onFailure] (or [onError]), or without either to errorFlow; [onComplete] runs
 * after both (with null). Each handler is a suspend lambda (class) of one value.
 */
fun BaseViewModel.launchRequest(
    block: suspend () -> Any?,
    onSuccess: (suspend (Any?) -> Any?)? = null,
    onError: (suspend (Any?) -> Any?)? = null,
    onFailure: (suspend (Any?) -> Any?)? = null,
    onComplete: (suspend (Any?) -> Any?)? = null,
): Job = viewModelScope.launch {
    try {
        val value = block()
        onSuccess?.invoke(value)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // onFailure wins when both handlers are given, so onError runs only when onFailure is
        // absent. The exception itself is the value passed.
        val handler = onFailure ?: onError
        if (handler != null) handler(e) else errorFlow.tryEmit(FlowException(e.message ?: e.toString()))
    } finally {
        // Runs also after a failure or a cancellation, so onComplete sees the end of every call.
        onComplete?.invoke(null)
    }
}
