/*
 * Continuation for a suspend lambda, built from a completion and context; invokeSuspend passes the
 * result through throwIfFailure, then returns it unchanged.
 */
package coroutine.internal

import continuation.ContinuationBase
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import results.throwIfFailure

class SuspendLambdaContinuation(completion: Continuation<*>?, context: CoroutineContext?) :
    ContinuationBase(completion as Continuation<Any?>, context) {

    /**
     * Called when the continuation resumes; the result is returned as is once throwIfFailure has
     * run.
     */
    override fun invokeSuspend(result: Any?): Any? {
        throwIfFailure(result)
        return result
    }
}
