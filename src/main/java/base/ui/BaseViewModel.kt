/*
 * Holds the shared error stream and loading flag of the app's view models, plus launchers that run
 * a suspending call in viewModelScope. launchFlow hands the call to FlowPipelineCoroutine. launch
 * and request catch failures themselves and pass them to their own handler, or, lacking one, to
 * errorFlow for the screen to collect. Cancellation is always rethrown, so a cleared view model
 * ends its calls without reporting an error.
 */
package base.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welbeno.common.api.FlowException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The app's base view model: runs requests in viewModelScope and hands their failures to the
 * screen through [errorFlow].
 */
open class BaseViewModel : ViewModel() {

    /** Failures of requests, for the screen to show. */
    val errorFlow = MutableSharedFlow<FlowException>(extraBufferCapacity = 8)

    /**
     * tryEmit never suspends. With no collector the error is discarded, and once eight errors wait
     * on a slow collector, further ones are dropped.
     */
    fun handleFlowError(ex: FlowException, retryable: Boolean) {
        errorFlow.tryEmit(ex)
    }

    /**
     * Runs [request] once: [onStart] first, then [onNext] and [onSuccess] with its value, or
     * [onError] when it throws; [onCompletion] runs either way.
     */
    fun <T> launchFlow(
        request: suspend () -> T,
        onStart: suspend () -> Unit = {},
        onNext: (T) -> Unit = {},
        onCompletion: suspend () -> Unit = {},
        onSuccess: suspend (T) -> Unit = {},
        onError: (suspend (FlowException) -> Unit)? = null,
    ): Job = viewModelScope.launch {
        // The pipeline runs inside the new coroutine, so the returned Job covers all of it.
        FlowPipelineCoroutine(request, false, onStart, onNext, onError, onCompletion, onSuccess)
    }

    /** True while a request launched with showLoading runs. */
    val requestLoading = MutableStateFlow(false)

    /**
     * Runs [block] (handed the coroutine scope) in viewModelScope: its result goes to [onSuccess], a
     * failure to [onFailure] (or, without one, to [errorFlow]); [onComplete] runs either way.
     * [showLoading] raises [requestLoading] for the time of the request.
     */
    fun launch(
        block: suspend (Any?) -> Any?,
        onSuccess: (suspend (Any?) -> Any?)? = null,
        onFailure: (suspend (Any?) -> Any?)? = null,
        onComplete: (suspend () -> Any?)? = null,
        showLoading: Boolean = true,
    ): Job = viewModelScope.launch {
        // The default here is true, unlike BaseViewModel2.load, so callers that omit it still
        // raise requestLoading.
        if (showLoading) requestLoading.value = true
        try {
            val value = block(this)
            onSuccess?.invoke(value)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // onSuccess runs inside the try, so a failure it throws also reaches onFailure or
            // errorFlow.
            if (onFailure != null) onFailure(e) else errorFlow.tryEmit(FlowException(e.message ?: e.toString()))
        } finally {
            // The finally lowers the flag and runs onComplete after success, failure and
            // cancellation alike.
            if (showLoading) requestLoading.value = false
            onComplete?.invoke()
        }
    }

    /**
     * Runs [block] in viewModelScope and hands its value to [onSuccess]. A failure runs [loadResult]
     * (which resets what the screen shows) or, without one, goes to [errorFlow]. loadResult is a
     * suspend lambda's class (a SuspendLambda of arity 1, as app.ui.support.DataLoadLambda is).
     */
    @Suppress("UNCHECKED_CAST")
    fun request(
        block: suspend () -> Any?,
        onSuccess: suspend (Any?) -> Any?,
        loadResult: Function1<*, *>? = null,
    ): Job = viewModelScope.launch {
        try {
            // An exception thrown by onSuccess is caught just like one thrown by block.
            onSuccess(block())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // When loadResult is given, the failure does not reach errorFlow.
            if (loadResult != null) (loadResult as suspend () -> Any?)()
            else errorFlow.tryEmit(FlowException(e.message ?: e.toString()))
        }
    }
}
