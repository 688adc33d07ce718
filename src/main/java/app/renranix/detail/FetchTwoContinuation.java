/*
 * Continuation that, when resumed, records the resumed value and calls VideoRepository.fetchList
 * again with itself as the continuation.
 */
package app.renranix.detail;

import data.VideoRepository;

public final class FetchTwoContinuation extends W9.c_2 {
    public Object result;
    public int label;
    public final VideoRepository repository;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set and result holds the resumed value by the time fetchList
        // receives this object.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchList(null, this);
    }

    public FetchTwoContinuation(VideoRepository videoRepository, W9.c_2 completion) {
        super(completion);
        this.repository = videoRepository;
    }
}
