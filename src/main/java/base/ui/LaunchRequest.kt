package base.ui

import kotlinx.coroutines.Job

/**
 * Runs [block] in the view model's scope and hands its result to [onResult]; a failure goes to
 * [BaseViewModel.errorFlow].
 */
fun BaseViewModel.launchRequest(block: suspend (Any?) -> Any?, onResult: suspend (Any?) -> Any?): Job =
    launch(block, onResult, showLoading = false)
