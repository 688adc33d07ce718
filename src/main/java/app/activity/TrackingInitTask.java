/*
 * A two-argument suspend lambda whose kind picks what happens when it runs. Kind 2 posts a
 * BaseEvent with code 1023 and no payload on the default EventBus. Every other kind only rethrows
 * a failed result and returns Unit. create makes a new instance of the same kind tied to the given
 * continuation, and invoke passes the argument through create before running invokeSuspend; the
 * argument itself is never stored.
 */
package app.activity;

import base.ui.BaseEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import org.greenrobot.eventbus.EventBus;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class TrackingInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Chosen at construction and copied by create, so each copy behaves like the instance it was
     * made from.
     */
    public final int kind;

    /**
     * Builds an arity-2 instance with no completion; the invoke path replaces it with copies bound
     * to a real continuation.
     */
    public TrackingInitTask(int kind) {
        super(2, (Continuation) null);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new TrackingInitTask(2, 0, continuation);
            case 1:
                return new TrackingInitTask(2, 1, continuation);
            case 2:
                return new TrackingInitTask(2, 2, continuation);
            case 3:
                return new TrackingInitTask(2, 3, continuation);
            default:
                return new TrackingInitTask(2, 4, continuation);
        }
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        switch (this.kind) {
            case 0:
                return ((TrackingInitTask) create((Unit) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((TrackingInitTask) create((Unit) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((TrackingInitTask) create((Unit) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((TrackingInitTask) create((Unit) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                // Kinds 0 to 3 cast the argument to Unit and any other kind casts it to
                // CoroutineScope, so a mismatched argument throws ClassCastException before any
                // work is done.
                return ((TrackingInitTask) create((CoroutineScope) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(result);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                return unit;
            case 2:
                ResultKt.throwOnFailure(result);
                // Posted only after throwOnFailure has passed, so a failed resume posts nothing.
                EventBus.getDefault().post(new BaseEvent(1023, null));
                return unit;
            case 3:
                ResultKt.throwOnFailure(result);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                return unit;
        }
    }

    /**
     * Used by create, which always passes an arity of 2.
     */
    public TrackingInitTask(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }
}
