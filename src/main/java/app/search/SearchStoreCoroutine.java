/*
 * A two-argument suspend lambda that never suspends; it hands its first argument to one of the
 * view model's holders, picked by mode. create copies the lambda with that argument saved in
 * value, and invoke does the same for the given continuation, runs the copy's body at once with
 * Unit and returns Unit. The body rethrows any failure in the resumed value via
 * ResultKt.throwOnFailure, then casts value to the type its mode expects, so a wrong type ends in
 * ClassCastException.
 */
package app.search;

import lang.Unit;

import com.dratedor.oversea.comic.model.CatalogDetail;

import java.util.List;

import suspend.SuspendLambda;

import coroutines.Continuation2;

import coroutine.internal.CoroutineSingletons;

import result.ResultKt;

import functions.Function2;

public final class SearchStoreCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set only in create; an instance built by the constructor alone keeps null here.
     */
    public Object value;
    /**
     * In create, values above 2 or below 0 become 3.
     */
    public final int mode;
    public final SearchViewModel owner;

    public SearchStoreCoroutine(SearchViewModel searchViewModel, Continuation2 continuation, int i) {
        // The 2 is the lambda's arity, matching Function2.
        super(2, continuation);
        this.mode = i;
        this.owner = searchViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        int i = this.mode;
        SearchViewModel obj2 = this.owner;
        switch (i) {
            case 0:
                {
                    SearchStoreCoroutine coroutine = new SearchStoreCoroutine(obj2, completion, 0);
                    coroutine.value = obj;
                    return coroutine;
                }
            case 1:
                {
                    SearchStoreCoroutine coroutine3 = new SearchStoreCoroutine(obj2, completion, 1);
                    coroutine3.value = obj;
                    return coroutine3;
                }
            case 2:
                {
                    SearchStoreCoroutine coroutine4 = new SearchStoreCoroutine(obj2, completion, 2);
                    coroutine4.value = obj;
                    return coroutine4;
                }
            default:
                {
                    SearchStoreCoroutine coroutine2 = new SearchStoreCoroutine(obj2, completion, 3);
                    coroutine2.value = obj;
                    return coroutine2;
                }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Object obj3 = obj2;
        switch (i) {
            case 0:
                {
                    // The first argument becomes value in the copy, and the second must be a
                    // Continuation2.
                    SearchStoreCoroutine coroutine = (SearchStoreCoroutine) create(obj, (Continuation2) obj3);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                {
                    SearchStoreCoroutine coroutine3 = (SearchStoreCoroutine) create(obj, (Continuation2) obj3);
                    Unit unit = Unit.INSTANCE;
                    coroutine3.invokeSuspend(unit);
                    return unit;
                }
            case 2:
                {
                    SearchStoreCoroutine coroutine4 = (SearchStoreCoroutine) create(obj, (Continuation2) obj3);
                    Unit unit = Unit.INSTANCE;
                    coroutine4.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    SearchStoreCoroutine coroutine2 = (SearchStoreCoroutine) create(obj, (Continuation2) obj3);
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
        SearchViewModel obj2 = this.owner;
        switch (i) {
            case 0:
                {
                    Object obj3 = this.value;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Mode 0 hands the list to mutableComics.j and leaves page alone.
                    obj2.mutableComics.j((List) obj3);
                    return unit;
                }
            case 1:
                {
                    Object obj4 = this.value;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    obj2.mutableHistory.j((CatalogDetail) obj4);
                    // Modes 1 and 2 advance page after storing, so page 1 becomes 2; modes 0 and 3
                    // never touch it.
                    obj2.page++;
                    return unit;
                }
            case 2:
                {
                    Object obj5 = this.value;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    obj2.mutableRecommend.j((CatalogDetail) obj5);
                    obj2.page++;
                    return unit;
                }
            default:
                {
                    Object obj6 = this.value;
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(obj);
                    // Reached for mode 3 and for any value outside 0 to 2, and here value must be
                    // a List.
                    obj2.mutableTips.j((List) obj6);
                    return unit;
                }
        }
    }
}
