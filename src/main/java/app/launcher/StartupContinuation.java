/*
 * Holds the suspended state of ComicApi.request: resuming stores the result, sets the top bit of
 * label while keeping its lower bits, and calls request again with this continuation.
 */
package app.launcher;

import app.heartbeat.ComicApi;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartupContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ComicApi owner;

    public StartupContinuation(ComicApi comicApi, ContinuationImpl continuation) {
        super(continuation);
        this.owner = comicApi;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label = 0x80000000 | this.label;

        return this.owner.request(this);
    }
}
