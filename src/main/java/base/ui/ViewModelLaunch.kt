/*
 * Adds a typed launcher to BaseViewModel that hands its callbacks to FlowPipelineCoroutine inside
 * viewModelScope, adapting each optional handler to a non-null lambda.
 */
package base.ui

import androidx.lifecycle.viewModelScope
import com.welbeno.common.api.FlowException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] in the view model's scope: [onStart] first, then [onSuccess] with the result or
 * [onError] with the failure, and [onComplete] after either. Callers that pass [showLoading] show
 * their loading state from onStart and onComplete; the flag itself changes nothing here.
 */
fun <T> BaseViewModel.launch(
    block: suspend () -> T,
    onSuccess: (suspend (T) -> Unit)? = null,
    onError: (suspend (FlowException) -> Unit)? = null,
    onStart: (suspend (Any?) -> Unit)? = null,
    onComplete: (suspend (Any?) -> Unit)? = null,
    showLoading: Boolean = false,
): Job = viewModelScope.launch {
    // Missing handlers become no-ops through ?.invoke. onStart and onComplete receive null as
    // their value, and the onNext slot gets an empty lambda.
    FlowPipelineCoroutine(block, false, { onStart?.invoke(null) }, {}, onError, { onComplete?.invoke(null) }, { onSuccess?.invoke(it) })
}
