/*
 * Adapts callbacks passed as plain FunctionN objects to BaseViewModel.launch by casting them to
 * suspend function types. The result of launch, a Job, is returned, so callers can cancel the
 * request.
 */
package unnamed

import base.ui.BaseViewModel
import kotlinx.coroutines.Job

/**
 * The screens' request helper, called as the decompiled listeners call it: [block] (a suspend
 * lambda of arity 1) runs in the view model's scope, its value goes to [onSuccess] (arity 2, handed
 * the value), a failure to [onError] (or, without one, the view model's errorFlow), and
 * [onComplete] (arity 1) runs either way. The slots the callers leave null and [defaults] (the
 * mask of the slots left to their defaults) are not read.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object RequestLauncher {
    @JvmStatic
    fun launch(
        viewModel: BaseViewModel,
        block: Function1<*, *>,
        onSuccess: Function2<*, *, *>?,
        slot3: Any?,
        slot4: Any?,
        onComplete: Function1<*, *>?,
        onError: Function2<*, *, *>?,
        showLoading: Boolean,
        slot8: Any?,
        defaults: Int,
    ): Job {
        // At run time a suspend function takes one extra Continuation parameter. A suspend () ->
        // Any? is therefore a Function1, and a suspend (Any?) -> Any? a Function2, which is the
        // arity match these casts rely on.
        val request = block as suspend () -> Any?
        return viewModel.launch(
            block = { request() },
            onSuccess = onSuccess as (suspend (Any?) -> Any?)?,
            onFailure = onError as (suspend (Any?) -> Any?)?,
            onComplete = onComplete as (suspend () -> Any?)?,
            showLoading = showLoading,
        )
    }
}
