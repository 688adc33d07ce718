/*
 * Turns one input into an update of ReadChapterViewModel, with the kind field choosing which one.
 * Kinds 0 and 1 take an encoded String, decode it with ShakeCodec and parse it with Gson into a
 * chapter List. Kind 2 takes a Comic and kind 3 an IssueBean, each handed as received to one of
 * the view model's mutable holders. Each call to invoke builds a fresh copy through create, stores
 * the argument in that copy's input field and runs the copy's invokeSuspend once, so the instance
 * invoke is called on keeps its own input untouched.
 */
package app.reader;

import codec.ShakeCodec;

import com.google.gson.Gson;
import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.model.IssueBean;
import com.dratedor.oversea.comic.ui.read.ReadViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1;
import com.dratedor.oversea.comic.ui.read.ReadViewModel$getChapterListFromUpdatePage$2$invokeSuspend$$inlined$asEntity$1;

import java.util.List;

public final class ChapterListLoadLambda extends W9.i_2 implements ea.p_2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend. Values 0, 1 and 2 have their own
     * branches; every other value takes the default branch, which create rebuilds as 3.
     */
    public final int kind;
    /**
     * Argument stored by create for invokeSuspend to read. It is cast according to kind, so a copy
     * built for kind 2 must hold a Comic and one built for the default kind must hold an
     * IssueBean.
     */
    public Object input;
    public final ReadChapterViewModel viewModel;

    public ChapterListLoadLambda(ReadChapterViewModel readChapterViewModel, U9.d_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = readChapterViewModel;
    }

    /**
     * Copies viewModel and kind into a new instance bound to the given continuation. The four
     * branches differ only in the kind they pass, and an unknown kind becomes 3.
     */
    @Override
    public final U9.d_2 create(Object obj, U9.d_2 continuation) {
        switch (kind) {
            case 0: {
                ChapterListLoadLambda lambda = new ChapterListLoadLambda(viewModel, continuation, 0);
                lambda.input = obj;
                return lambda;
            }
            case 1: {
                ChapterListLoadLambda lambda = new ChapterListLoadLambda(viewModel, continuation, 1);
                lambda.input = obj;
                return lambda;
            }
            case 2: {
                ChapterListLoadLambda lambda = new ChapterListLoadLambda(viewModel, continuation, 2);
                lambda.input = obj;
                return lambda;
            }
            default: {
                ChapterListLoadLambda lambda = new ChapterListLoadLambda(viewModel, continuation, 3);
                lambda.input = obj;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // The cast checks the argument type before any work is done: for kinds 0 and 1, a
                // non-String argument throws ClassCastException here, while null passes the cast.
                ChapterListLoadLambda lambda = (ChapterListLoadLambda) create((String) obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ChapterListLoadLambda lambda = (ChapterListLoadLambda) create((String) obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ChapterListLoadLambda lambda = (ChapterListLoadLambda) create((Comic) obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                ChapterListLoadLambda lambda = (ChapterListLoadLambda) create((IssueBean) obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * Reads input back from the copy made by create. Every branch returns Unit and none of them
     * suspends.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0: {
                String payload = (String) this.input;
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                // The decode call sits outside the try block, so only failures from Gson parsing
                // or from the cast to List are caught and logged.
                String json = ShakeCodec.decode(payload);
                List chapters = null;
                try {
                    chapters = (List) new Gson().fromJson(json, new ReadViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1().getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unlike kind 1, this branch forwards the list even when parsing failed, so
                // couponMutable can receive null.
                viewModel.couponMutable.j(chapters);
                return unit;
            }
            case 1: {
                String payload = (String) this.input;
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                String json = ShakeCodec.decode(payload);
                List chapters = null;
                try {
                    chapters = (List) new Gson().fromJson(json, new ReadViewModel$getChapterListFromUpdatePage$2$invokeSuspend$$inlined$asEntity$1().getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // If parsing threw or returned null, the update is skipped and payMutable keeps
                // its previous value.
                if (chapters != null) {
                    viewModel.payMutable.j(chapters);
                }
                return unit;
            }
            case 2: {
                Comic comic = (Comic) this.input;
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                // Kind 2 and the default kind do no decoding; the Comic or IssueBean goes through
                // exactly as received.
                viewModel.chapterListMutable.j(comic);
                return unit;
            }
            default: {
                IssueBean issueBean = (IssueBean) this.input;
                S9.x_2 unit = S9.x_2.a;
                ReadChapterViewModel viewModel = this.viewModel;
                V9.a_2 suspended = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                viewModel.buyMutable.j(issueBean);
                return unit;
            }
        }
    }
}
