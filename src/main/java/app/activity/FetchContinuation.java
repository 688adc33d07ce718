/*
 * Holds the resume state of a suspended ComicApi.fetch call. On resume it stores the result, flags
 * the label and calls fetch again, passing itself as the continuation.
 */
package app.activity;

import api.ComicApi;
import coroutines.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public final ComicApi comicApi;
    public int label;

    public FetchContinuation(ComicApi comicApi, ContinuationImpl continuation) {
        super(continuation);
        this.comicApi = comicApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as being resumed.
        this.label |= Integer.MIN_VALUE;
        return this.comicApi.fetch(null, this);
    }
}
