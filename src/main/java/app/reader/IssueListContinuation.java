package app.reader;

/**
 * Continuation frame for fetchIssueList; label and result keep the call's progress between
 * resumptions.
 */
public final class IssueListContinuation extends W9.c_2 {
    public int label;
    public final ReaderNavigator owner;
    public Object result;

    public IssueListContinuation(ReaderNavigator readerNavigator, W9.c_2 completion) {
        super(completion);
        this.owner = readerNavigator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the label so the owner's state machine knows it is being resumed
        this.label |= Integer.MIN_VALUE;
        return owner.fetchIssueList(this);
    }
}
