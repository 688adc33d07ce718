/*
 * Continuation that, when resumed, records the resumed value and calls VideoRepository.fetchItem
 * again with itself as the continuation.
 */
package app.renranix.detail;

import data.VideoRepository;

public final class FetchOneContinuation extends W9.c_2 {
    public Object result;
    public int label;
    public final VideoRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set and result holds the resumed value by the time fetchItem
        // receives this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchItem(null, this);
    }

    public FetchOneContinuation(VideoRepository videoRepository, W9.c_2 completion) {
        super(completion);
        this.repository = videoRepository;
    }
}
