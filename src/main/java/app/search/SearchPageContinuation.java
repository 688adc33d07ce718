/*
 * Holds the resume state for owner.search: result keeps the value resumed with, and invokeSuspend
 * re-enters search with null and two zeros as its leading arguments and this object as the
 * continuation.
 */
package app.search;

import suspend.ContinuationImpl;

import app.provider2.ProviderImpl;

public final class SearchPageContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProviderImpl owner;

    public SearchPageContinuation(ProviderImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the continuation as resumed
        label |= Integer.MIN_VALUE;
        return owner.search(null, 0, 0, this);
    }
}
