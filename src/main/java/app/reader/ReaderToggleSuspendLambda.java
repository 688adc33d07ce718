/*
 * The two-argument form of the same five ReadChapterViewModel updates that
 * ReaderResetSuspendLambda makes for each kind value. Kinds 0 and 4 post BaseEvent 1028 and store
 * TRUE or FALSE in couponsMutable. Kinds 1 to 3 pass null to chapterDetailMutable,
 * chapterListMutable and buyMutable. The first argument is only type-checked and never stored, so
 * the effect depends on kind alone.
 */
package app.reader;

import base.ui.BaseEvent;

public final class ReaderToggleSuspendLambda extends W9.i_2 implements ea.p_2 {
    public final int kind;
    public final ReadChapterViewModel viewModel;

    public ReaderToggleSuspendLambda(ReadChapterViewModel readChapterViewModel, U9.d_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = readChapterViewModel;
    }

    /**
     * The obj parameter is dropped: the copy keeps only viewModel and kind, and kinds outside 0 to
     * 3 are rebuilt as 4.
     */
    @Override
    public final U9.d_2 create(Object obj, U9.d_2 continuation) {
        switch (kind) {
            case 0:
                return new ReaderToggleSuspendLambda(viewModel, continuation, 0);
            case 1:
                return new ReaderToggleSuspendLambda(viewModel, continuation, 1);
            case 2:
                return new ReaderToggleSuspendLambda(viewModel, continuation, 2);
            case 3:
                return new ReaderToggleSuspendLambda(viewModel, continuation, 3);
            default:
                return new ReaderToggleSuspendLambda(viewModel, continuation, 4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                ReaderToggleSuspendLambda lambda = (ReaderToggleSuspendLambda) create(obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                // Kinds 1 to 3 cast the first argument to Exception, so any other type throws
                // ClassCastException before an update happens, while null passes. Kinds 0 and 4
                // accept any object.
                ReaderToggleSuspendLambda lambda = (ReaderToggleSuspendLambda) create((Exception) obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ReaderToggleSuspendLambda lambda = (ReaderToggleSuspendLambda) create((Exception) obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ReaderToggleSuspendLambda lambda = (ReaderToggleSuspendLambda) create((Exception) obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                ReaderToggleSuspendLambda lambda = (ReaderToggleSuspendLambda) create(obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // unit and viewModel are read once before the switch because every branch uses them. Each
        // branch then finishes without suspending and returns Unit.
        S9.x_2 unit = S9.x_2.a;
        ReadChapterViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                Ka.d_2.b().e(new BaseEvent(1028, null));
                viewModel.couponsMutable.j(Boolean.TRUE);
                return unit;
            }
            case 1: {
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                // Kinds 1 to 3 post no event; each clears one holder with null, whatever Exception
                // was supplied.
                viewModel.chapterDetailMutable.j(null);
                return unit;
            }
            case 2: {
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                viewModel.chapterListMutable.j(null);
                return unit;
            }
            case 3: {
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                viewModel.buyMutable.j(null);
                return unit;
            }
            default: {
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                Ka.d_2.b().e(new BaseEvent(1028, null));
                viewModel.couponsMutable.j(Boolean.FALSE);
                return unit;
            }
        }
    }
}
