/*
 * Wraps any failure in a FlowException, using toString when the message is null, then reports it
 * to the view model and optional callback.
 */
package base.ui

import com.welbeno.common.api.FlowException

internal suspend fun BaseViewModel.ErrorFlowCollector(
    retryable: Boolean,
    onError: (suspend (FlowException) -> Unit)?,
    ex: Throwable
) {
    ex.printStackTrace()
    val flowException = FlowException(ex.message ?: ex.toString())
    handleFlowError(flowException, retryable)
    onError?.invoke(flowException)
}
