/*
 * Runs one of two coroutine bodies against a RenraNixDetailViewModel, chosen by type: type 0 turns
 * a wrapped Base64 string into a chapter list and hands it to mutableChapters, and any other type
 * hands a Comic to mutableDetail. Calling invoke builds a fresh instance through create, which
 * copies viewModel and type and stores the incoming value in argument, then runs invokeSuspend on
 * that copy at once. Neither body holds a suspension point, so each run finishes inside the invoke
 * call and returns the unit value.
 */
package app.renranix.detail;

import app.shake.SharedUtils;

import com.google.gson.Gson;
import com.dratedor.oversea.comic.model.Comic;
import com.dratedor.oversea.comic.ui.home.hot.renranix.detail.RenraNixComicDetailViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1;

import java.util.List;

public final class ChapterListCoroutine extends W9.i_2 implements ea.p_2 {
    /**
     * Input of one run, set by create; it is a String for type 0 and a Comic for any other type,
     * cast accordingly in invokeSuspend.
     */
    public Object argument;
    public final int type;
    public final RenraNixDetailViewModel viewModel;

    public ChapterListCoroutine(RenraNixDetailViewModel renraNixDetailViewModel, U9.d_2 completion, int i) {
        super(2, completion);
        this.type = i;
        this.viewModel = renraNixDetailViewModel;
    }

    @Override
    public final U9.d_2 create(Object obj, U9.d_2 completion) {
        // Type 0 keeps type 0; every other type maps to 1, which invokeSuspend handles the same
        // way.
        switch (this.type) {
            case 0:
                ChapterListCoroutine chapterListCoroutine = new ChapterListCoroutine(this.viewModel, completion, 0);
                chapterListCoroutine.argument = obj;
                return chapterListCoroutine;
            default:
                ChapterListCoroutine chapterListCoroutine2 = new ChapterListCoroutine(this.viewModel, completion, 1);
                chapterListCoroutine2.argument = obj;
                return chapterListCoroutine2;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // The invoked instance only serves as a template; the work runs on the fresh copy,
                // so one template can serve many calls.
                ChapterListCoroutine chapterListCoroutine = (ChapterListCoroutine) create((String) obj, (U9.d_2) obj2);
                S9.x_2 unit = S9.x_2.a;
                chapterListCoroutine.invokeSuspend(unit);
                return unit;
            default:
                ChapterListCoroutine chapterListCoroutine2 = (ChapterListCoroutine) create((Comic) obj, (U9.d_2) obj2);
                S9.x_2 unit2 = S9.x_2.a;
                chapterListCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        int i = this.type;
        S9.x_2 unit = S9.x_2.a;
        RenraNixDetailViewModel renraNixDetailViewModel = this.viewModel;
        switch (i) {
            case 0:
                String str = (String) this.argument;
                V9.a_2 coroutineSingletons = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                // Decoding happens outside the try, so only a JSON parse failure is caught below.
                String decodeBase64 = SharedUtils.decodeWrappedBase64(str);
                // A parse failure is printed and becomes a null list, so mutableChapters receives
                // null instead of the exception escaping.
                try {
                    list = (List) new Gson().fromJson(decodeBase64, new RenraNixComicDetailViewModel$getChapterList$2$invokeSuspend$$inlined$asEntity$1().getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    list = null;
                }
                renraNixDetailViewModel.mutableChapters.j(list);
                return unit;
            default:
                Comic comic = (Comic) this.argument;
                V9.a_2 coroutineSingletons2 = V9.a_2.COROUTINE_SUSPENDED;
                X6.l.v(obj);
                // The Comic is passed on unchanged.
                renraNixDetailViewModel.mutableDetail.j(comic);
                return unit;
        }
    }
}
