package app.search;

import lang.Unit;

import com.dratedor.oversea.comic.model.CatalogDetail;

import suspend.SuspendLambda;

import coroutines.Continuation2;

import coroutine.internal.CoroutineSingletons;

import result.ResultKt;

import functions.Function1;

import kotlin.collections.CollectionsKt;

public final class SearchResetCoroutine extends SuspendLambda implements Function1 {
    public final int mode;
    public final SearchViewModel owner;

    public SearchResetCoroutine(SearchViewModel searchViewModel, Continuation2 continuation, int i) {
        super(1, continuation);
        this.mode = i;
        this.owner = searchViewModel;
    }

    @Override
    public final Continuation2 create(Continuation2 completion) {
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
        Continuation2 continuation = (Continuation2) obj;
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
                    viewModel.mutableComics.j(CollectionsKt.emptyList());
                    return unit;
                }
            case 1:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    viewModel.mutableComics.j(CollectionsKt.emptyList());
                    return unit;
                }
            case 2:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    viewModel.mutableHistory.j(new CatalogDetail(0, 0, null, 7, null));
                    return unit;
                }
            case 3:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    viewModel.mutableRecommend.j(new CatalogDetail(0, 0, null, 7, null));
                    return unit;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    viewModel.mutableTips.j(CollectionsKt.emptyList());
                    return unit;
                }
        }
    }
}
