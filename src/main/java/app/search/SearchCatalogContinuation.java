/*
 * Holds the resume state for owner.searchRecommend: result keeps the value resumed with, and
 * invokeSuspend re-enters searchRecommend with null as its first argument and this object as the
 * continuation.
 */
package app.search;

import suspend.ContinuationImpl;

import app.provider2.ProviderImpl;

public final class SearchCatalogContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ProviderImpl owner;

    public SearchCatalogContinuation(ProviderImpl owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return owner.searchRecommend(null, this);
    }
}
