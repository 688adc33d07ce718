package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welbeno.common.api.FlowException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The base of the view models that run their requests with [load] (see more, pay, launcher,
 * history).
 */
open class BaseViewModel2 : ViewModel() {

    /** Runs [request] once: its value goes to [onSuccess], a failure to [onError]. */
    fun <T> load(
        request: suspend () -> T,
        onSuccess: suspend (T) -> Unit,
        onError: suspend (FlowException) -> Unit = {},
    ): Job = viewModelScope.launch {
        val value = try {
            request()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(FlowException(e.message ?: e.toString()))
            return@launch
        }
        onSuccess(value)
    }
}
