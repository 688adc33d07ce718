package app.reader;

/**
 * Continuation frame for fetchComicDetail; the owner restores its arguments from this frame, so
 * null is passed.
 */
public final class ComicDetailContinuation extends W9.c_2 {
    public int label;
    public final ReaderNavigator owner;
    public Object result;

    public ComicDetailContinuation(ReaderNavigator readerNavigator, W9.c_2 completion) {
        super(completion);
        this.owner = readerNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the owner's state machine knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.fetchComicDetail(null, this);
    }
}
