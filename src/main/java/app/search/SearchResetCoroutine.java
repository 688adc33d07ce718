/*
 * A one-argument suspend lambda that never suspends, with create, invoke and invokeSuspend all
 * branching on the same mode field. invoke makes a fresh copy through create, bound to the given
 * continuation, then runs the copy's body at once with Unit and returns Unit, discarding the
 * body's own result. The body first lets ResultKt.throwOnFailure rethrow any failure carried by
 * the resumed value, so nothing is reset in that case.
 */
package app.search;

import kotlin.Unit;

import com.dratedor.oversea.comic.model.CatalogDetail;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

/**
 * Resets one of the search screen's lists, picked by mode: 0 and 1 empty the history (the history
 * clear's last step), 2 and 3 put an empty page in the results and the next page, 4 empties the
 * guesses. Each list gets a value of the type its observer casts to.
 */
public final class SearchResetCoroutine extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Chosen at construction and copied unchanged by create, except that any value above 3 or
     * below 0 becomes 4.
     */
    public final int mode;
    public final SearchViewModel owner;

    /**
     * The 1 passed to super is the lambda's arity, matching Function1.
     */
    public SearchResetCoroutine(SearchViewModel searchViewModel, Continuation continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.owner = searchViewModel;
    }

    @Override
    public final Continuation create(Continuation completion) {
        int i = this.mode;
        SearchViewModel viewModel = this.owner;
        switch (i) {
            case 0:
                return new SearchResetCoroutine(viewModel, completion, 0);
            case 1:
                return new SearchResetCoroutine(viewModel, completion, 1);
            case 2:
                return new SearchResetCoroutine(viewModel, completion, 2);
            case 3:
                return new SearchResetCoroutine(viewModel, completion, 3);
            default:
                return new SearchResetCoroutine(viewModel, completion, 4);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Continuation continuation = (Continuation) obj;
        switch (i) {
            case 0:
                {
                    SearchResetCoroutine coroutine = (SearchResetCoroutine) create(continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    SearchResetCoroutine coroutine3 = (SearchResetCoroutine) create(continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine3.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    SearchResetCoroutine coroutine4 = (SearchResetCoroutine) create(continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine4.invokeSuspend(unit);
                    return unit;
                }
            case 3:
                {
                    SearchResetCoroutine coroutine5 = (SearchResetCoroutine) create(continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine5.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    SearchResetCoroutine coroutine2 = (SearchResetCoroutine) create(continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine2.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        SearchViewModel viewModel = this.owner;
        switch (i) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Modes 0 and 1 run the same body.
                    viewModel.getHistory().setValue(CollectionsKt.emptyList());
                    return unit;
                }
            case 1:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    viewModel.getHistory().setValue(CollectionsKt.emptyList());
                    return unit;
                }
            case 2:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Modes 2 and 3 each store their own new CatalogDetail, so the two holders
                    // never share one instance.
                    viewModel.getComics().setValue(new CatalogDetail());
                    return unit;
                }
            case 3:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    viewModel.getLoadMoreData().setValue(new CatalogDetail());
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Reached for mode 4 and for any value outside 0 to 3.
                    viewModel.getRecommend().setValue(CollectionsKt.emptyList());
                    return unit;
                }
        }
    }
}
