/*
 * Gives view models two helpers that run one suspending call in viewModelScope and turn its
 * outcome into callbacks. load can raise a loading flag and reports completion. launchRequest
 * hands over the raw exception. Both rethrow cancellation, so clearing the view model stops them
 * without calling any handler.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welbeno.common.api.FlowException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The base of the view models that run their requests with [load] (see more, pay, launcher,
 * history).
 */
open class BaseViewModel2 : ViewModel() {

    /** True while a request loaded with showLoading runs. */
    val requestLoading = MutableStateFlow(false)

    /**
     * Runs [request] once: its value goes to [onSuccess], a failure to [onError]; [onComplete] then
     * gets whether it succeeded. [showLoading] raises [requestLoading] for the time of the request.
     */
    fun <T> load(
        request: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (FlowException) -> Unit = {},
        onComplete: suspend (Boolean) -> Unit = {},
        showLoading: Boolean = false,
    ): Job = viewModelScope.launch {
        if (showLoading) requestLoading.value = true
        val value = try {
            request()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The flag is lowered before onError runs, so the screen's loading state is gone by
            // the time the error shows. The early return skips onSuccess.
            if (showLoading) requestLoading.value = false
            onError(FlowException(e.message ?: e.toString()))
            onComplete(false)
            return@launch
        }
        if (showLoading) requestLoading.value = false
        // onSuccess and onComplete run outside the try, so an exception they throw goes to the
        // coroutine scope, not to onError.
        onSuccess(value)
        onComplete(true)
    }

    /**
     * Runs [block] once: its value goes to [onSuccess], a failure to [onError] with its message
     * (the shelf history's delete).
     */
    fun <T> launchRequest(
        block: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (Throwable, String) -> Unit,
    ): Job = viewModelScope.launch {
        val value = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The message falls back to the exception's toString when it has none; only Exception
            // subclasses are caught.
            onError(e, e.message ?: e.toString())
            return@launch
        }
        onSuccess(value)
    }
}
