/*
 * A two-argument suspend lambda that, depending on its kind, clears one piece of the channel view
 * model's state. create builds a fresh copy with the same view model and kind, bound to the given
 * continuation. invoke runs create and then invokeSuspend, which rethrows a failed result before
 * resetting the chosen field. The incoming exception argument is cast but never stored, so it has
 * no effect on what gets reset.
 */
package app.activity;

import continuations.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;
import coroutine.internal.CoroutineSingletons;
import results.ResultKt;
import stdlib.Unit;

public final class AdReadinessCollector extends SuspendLambda implements Function2 {
    /**
     * Selects the field to reset: 0 clears mutableChannel, 1 clears mutableStatus, and any other
     * value sets mutableError to false.
     */
    public final int kind;
    public final ChannelViewModel viewModel;

    public AdReadinessCollector(ChannelViewModel channelViewModel, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = channelViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new AdReadinessCollector(this.viewModel, continuation, 0);
            case 1:
                return new AdReadinessCollector(this.viewModel, continuation, 1);
            default:
                return new AdReadinessCollector(this.viewModel, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        int i = this.kind;
        Exception exc = (Exception) input;
        Continuation continuation = (Continuation) completion;
        switch (i) {
            case 0:
                return ((AdReadinessCollector) create(exc, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AdReadinessCollector) create(exc, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((AdReadinessCollector) create(exc, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ChannelViewModel channelViewModel = this.viewModel;
        switch (i) {
            case 0:
                // A failure result is rethrown here, so no field is reset when the resumed value
                // carries an exception.
                ResultKt.throwOnFailure(result);
                channelViewModel.mutableChannel.set(null);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                channelViewModel.mutableStatus.set(null);
                return unit;
            default:
                ResultKt.throwOnFailure(result);
                channelViewModel.mutableError.set(Boolean.FALSE);
                return unit;
        }
    }
}
