/*
 * Holds the resume state for owner.fetch: result keeps the value resumed with, and invokeSuspend
 * re-enters fetch with null as its first argument and this object as the continuation.
 */
package app.imageload;

import suspend.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChapterListHolder owner;

    public FetchContinuation(ChapterListHolder owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj2) {
        this.result = obj2;
        // high bit marks the continuation as resumed
        this.label |= 1 << 31;
        return owner.fetch(null, this);
    }
}
