/*
 * Holds the resume state of a suspended ComicApi.save call. On resume it stores the result, flags
 * the label and calls save with two nulls, passing itself as the continuation.
 */
package app.activity;

import api.ComicApi;
import coroutines.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public Object result;
    public final ComicApi comicApi;
    public int label;

    public SaveContinuation(ComicApi comicApi, ContinuationImpl continuation) {
        super(continuation);
        this.comicApi = comicApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.comicApi.save(null, null, this);
    }
}
