package app.coroutine;

import W9.c_2;

import api.ApiResponse;

/**
 * Continuation frame for a postPurchaseNotice call; labelState, tag and callerFrame hold the
 * suspended call's state between resumptions.
 */
public final class SuspendContinuation extends c_2 {
    public int labelState;
    public String tag;
    public ApiResponse callerFrame;
    public Object result;
    public final PurchaseNotifier owner;

    public SuspendContinuation(PurchaseNotifier owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the owner's state machine knows it is being resumed
        labelState |= Integer.MIN_VALUE;
        // All arguments are passed as null because the owner reads its saved state back from this
        // frame once the flagged label is seen.
        return owner.postPurchaseNotice(null, null, null, this);
    }
}
