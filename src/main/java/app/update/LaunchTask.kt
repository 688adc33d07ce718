package app.update

import base.ui.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] in [viewModelScope]: [suspendTask] gets Loading, then Success once [onResult] has
 * the value, or Error once [errorTask] has the failure.
 */
fun <T> BaseViewModel.launchTask(
    block: suspend () -> T,
    onResult: (T) -> Unit,
    errorTask: (Throwable) -> Unit = {},
    suspendTask: (UpdateState) -> Unit = {},
    viewModelScope: CoroutineScope,
): Job = viewModelScope.launch {
    suspendTask(UpdateState.Loading)
    try {
        onResult(block())
        suspendTask(UpdateState.Success)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        errorTask(e)
        suspendTask(UpdateState.Error)
    }
}
