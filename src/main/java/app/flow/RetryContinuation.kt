/*
 * Serves as the continuation that owner.execute receives. Resuming it records the result, marks
 * stateLabel and calls execute(false, null, this) again. Its public fields hold arguments, object
 * refs, a context and a channel holder for execute.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.channel.ChannelHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class RetryContinuation(
    public val owner: ContinuationOwner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    public var flag: Boolean = false
    public var firstArg: Any? = null
    public var secondArg: Any? = null
    public var firstRef: Ref.ObjectRef<Any?>? = null
    public var savedContext: CoroutineContext? = null
    public var secondRef: Ref.ObjectRef<Any?>? = null
    public var channelHolder: ChannelHolder? = null
    public var result: Result<Any?> = Result.success(null)
    public var stateLabel: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit, so label 2 becomes 2 or Int.MIN_VALUE, which is -2147483646.
        this.stateLabel = stateLabel or Int.Companion.MIN_VALUE
        return owner.execute(false, null, this)
    }
}
