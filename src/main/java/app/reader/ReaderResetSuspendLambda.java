/*
 * A one-argument suspend block, given only a continuation, that changes one piece of
 * ReadChapterViewModel state chosen by kind. Kinds 0 and 4 post a BaseEvent with code 1028, then
 * set couponsMutable to TRUE or FALSE. Kinds 1, 2 and 3 pass null to chapterDetailMutable,
 * chapterListMutable and buyMutable. Each invoke runs a fresh copy made by create and returns Unit
 * at once, since no branch suspends.
 */
package app.reader;

import base.ui.BaseEvent;

public final class ReaderResetSuspendLambda extends W9.i_2 implements ea.l {
    /**
     * Branch selector: 0 to 3 have their own branches, and any other value acts as 4; create
     * rebuilds it as 4.
     */
    public final int kind;
    public final ReadChapterViewModel viewModel;

    public ReaderResetSuspendLambda(ReadChapterViewModel readChapterViewModel, U9.d_2 continuation, int kind) {
        super(1, continuation);
        this.kind = kind;
        this.viewModel = readChapterViewModel;
    }

    /**
     * Only kind and viewModel carry over to the copy. The block takes no input value, so there is
     * nothing else to store.
     */
    @Override
    public final U9.d_2 create(U9.d_2 continuation) {
        switch (kind) {
            case 0:
                return new ReaderResetSuspendLambda(viewModel, continuation, 0);
            case 1:
                return new ReaderResetSuspendLambda(viewModel, continuation, 1);
            case 2:
                return new ReaderResetSuspendLambda(viewModel, continuation, 2);
            case 3:
                return new ReaderResetSuspendLambda(viewModel, continuation, 3);
            default:
                return new ReaderResetSuspendLambda(viewModel, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                // All five branches are the same: the argument must be a continuation, which
                // create binds to a new copy before that copy runs.
                ReaderResetSuspendLambda lambda = (ReaderResetSuspendLambda) create((U9.d_2) obj);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ReaderResetSuspendLambda lambda = (ReaderResetSuspendLambda) create((U9.d_2) obj);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ReaderResetSuspendLambda lambda = (ReaderResetSuspendLambda) create((U9.d_2) obj);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ReaderResetSuspendLambda lambda = (ReaderResetSuspendLambda) create((U9.d_2) obj);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                ReaderResetSuspendLambda lambda = (ReaderResetSuspendLambda) create((U9.d_2) obj);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                // Kind 0 and the default branch post the same event and differ only in the Boolean
                // they store afterwards.
                Ka.d_2.b().e(new BaseEvent(1028, null));
                viewModel.couponsMutable.j(Boolean.TRUE);
                return unit;
            }
            case 1: {
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                // Kinds 1 to 3 post no event; each only clears its holder by passing null.
                viewModel.chapterDetailMutable.j(null);
                return unit;
            }
            case 2: {
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                viewModel.chapterListMutable.j(null);
                return unit;
            }
            case 3: {
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                viewModel.buyMutable.j(null);
                return unit;
            }
            default: {
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                Ka.d_2.b().e(new BaseEvent(1028, null));
                viewModel.couponsMutable.j(Boolean.FALSE);
                return unit;
            }
        }
    }
}
