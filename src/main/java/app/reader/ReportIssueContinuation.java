package app.reader;

/**
 * Continuation frame for reportIssue; the owner reads the real arguments back from this frame.
 */
public final class ReportIssueContinuation extends W9.c_2 {
    public int label;
    public final ReaderNavigator owner;
    public Object result;

    public ReportIssueContinuation(ReaderNavigator readerNavigator, W9.c_2 completion) {
        super(completion);
        this.owner = readerNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the owner's state machine knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.reportIssue(null, null, null, this);
    }
}
