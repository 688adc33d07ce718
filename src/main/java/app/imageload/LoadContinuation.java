/*
 * Holds the resume state for owner.load: result keeps the value resumed with, and fetcher, source
 * and key are slots set outside this class. invokeSuspend re-enters load with this object as its
 * continuation.
 */
package app.imageload;

import stream.StreamHandle;

import suspend.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public ChapterListHolder fetcher;
    public StreamHandle source;
    public Object key;
    public Object result;
    public int label;
    public final ChapterListHolder owner;

    public LoadContinuation(ChapterListHolder owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj2) {
        this.result = obj2;
        // high bit marks the continuation as resumed
        this.label |= 1 << 31;
        return owner.load(this);
    }
}
