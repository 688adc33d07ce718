/*
 * A suspend lambda whose body does no work: it only rethrows a failed result and otherwise
 * completes with Unit. create makes a fresh instance with arity 1 for each completion, and invoke
 * builds one and runs its body at once.
 */
package app.launcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class StartupCoroutine extends SuspendLambda implements Function1 {
    public final int kind;

    public StartupCoroutine(int n, int kind, Continuation continuation) {
        super(n, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Kind 0 is kept; any other kind, for example 5, becomes kind 1 in the new instance.
        switch (this.kind) {
            case 0: {
                return new StartupCoroutine(1, 0, completion);
            }
        }
        return new StartupCoroutine(1, 1, completion);
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0: {
                // The argument is cast to a Continuation and used as the completion; the value of
                // invokeSuspend is discarded and Unit returned.
                StartupCoroutine startupCoroutine = (StartupCoroutine) this.create((Continuation)
                        object);
                Unit unit = Unit.INSTANCE;
                startupCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
        StartupCoroutine startupCoroutine = (StartupCoroutine) this.create((Continuation)
                object);
        Unit unit = Unit.INSTANCE;
        startupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Unit unit;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure throws the exception carried by a failed Result; any other value
                // falls through to Unit, with the same behaviour for both kinds.
                ResultKt.throwOnFailure(object);
                unit = Unit.INSTANCE;
                return unit;
            }
        }
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        unit = Unit.INSTANCE;
        return unit;
    }

}
