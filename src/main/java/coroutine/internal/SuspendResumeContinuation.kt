/*
 * Continuation built from a completion alone on RestrictedContinuationBase; invokeSuspend passes
 * the result through throwIfFailure and returns it unchanged.
 */
package coroutine.internal

import continuation.RestrictedContinuationBase
import kotlin.coroutines.Continuation
import results.throwIfFailure

class SuspendResumeContinuation(completion: Continuation<*>?) :
    RestrictedContinuationBase(completion as Continuation<Any?>) {
    override fun invokeSuspend(result: Any?): Any? {
        throwIfFailure(result)
        return result
    }
}
