package base.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welbeno.common.api.FlowException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The app's base view model: runs requests in viewModelScope and hands their failures to the
 * screen through [errorFlow].
 */
open class BaseViewModel : ViewModel() {

    /** Failures of requests, for the screen to show. */
    val errorFlow = MutableSharedFlow<FlowException>(extraBufferCapacity = 8)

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
        FlowPipelineCoroutine(request, false, onStart, onNext, onError, onCompletion, onSuccess)
    }
}
