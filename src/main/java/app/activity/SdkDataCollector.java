/*
 * A two-argument suspend lambda whose kind selects one of five small jobs: copying ad ids into the
 * user session, two readiness checks on launcher state, reading the analytics engine's distinct
 * id, or telling placeholder items from real ones. create binds the first argument to a fresh
 * instance of the same kind. invoke casts that argument to the type the kind expects and runs
 * invokeSuspend, which rethrows a failed result before doing the work.
 */
package app.activity;

import app.launcher.LauncherState;
import com.reyun.solar.engine.SolarEngineManager;
import com.dratedor.oversea.comic.model.AdDetail;
import continuations.Continuation;
import coroutines.SuspendLambda;
import functions.Function2;
import coroutine.internal.CoroutineSingletons;
import items.ItemState;
import items.PlaceholderItem;
import results.ResultKt;
import app.syrinor.CoroutineScope;
import session.UserSession;
import stdlib.ResultFailure;
import stdlib.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SdkDataCollector extends SuspendLambda implements Function2 {

    /**
     * The value passed to create, cast per kind to a list of ad details, a launcher state, a
     * coroutine scope or an item state.
     */
    public Object argument;
    public final int kind;

    /**
     * The first parameter is the lambda's arity; create always passes 2.
     */
    public SdkDataCollector(int i, int kind, Continuation continuation) {
        super(i, continuation);
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                SdkDataCollector sdkDataCollector = new SdkDataCollector(2, 0, continuation);
                sdkDataCollector.argument = value;
                return sdkDataCollector;
            case 1:
                SdkDataCollector sdkDataCollector2 = new SdkDataCollector(2, 1, continuation);
                sdkDataCollector2.argument = value;
                return sdkDataCollector2;
            case 2:
                SdkDataCollector sdkDataCollector3 = new SdkDataCollector(2, 2, continuation);
                sdkDataCollector3.argument = value;
                return sdkDataCollector3;
            case 3:
                SdkDataCollector sdkDataCollector4 = new SdkDataCollector(2, 3, continuation);
                sdkDataCollector4.argument = value;
                return sdkDataCollector4;
            default:
                SdkDataCollector sdkDataCollector5 = new SdkDataCollector(2, 4, continuation);
                sdkDataCollector5.argument = value;
                return sdkDataCollector5;
        }
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        switch (this.kind) {
            case 0:
                return ((SdkDataCollector) create((List) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((SdkDataCollector) create((LauncherState) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((SdkDataCollector) create((CoroutineScope) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((SdkDataCollector) create((LauncherState) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((SdkDataCollector) create((ItemState) input, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.kind;
        boolean allowed = false;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        boolean ready = true;
        boolean placeholder = false;
        switch (i) {
            case 0:
                List list = (List) this.argument;
                ResultKt.throwOnFailure(result);
                Iterable iterable = (Iterable) list;
                // An empty list leaves the stored ad ids untouched rather than clearing them.
                if (!list.isEmpty()) {
                    ArrayList arrayList = UserSession.adIds;
                    // The shared list is cleared and refilled in place, so it ends up holding this
                    // list's ids in order. For ads A, B and C it becomes A's id, B's id, C's id.
                    arrayList.clear();
                    // Pre-sized from the iterable's size when it is a collection, so the mapped
                    // list does not need to grow.
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList2.add(((AdDetail) it.next()).getAdId());
                    }
                    arrayList.addAll(arrayList2);
                }
                return Unit.INSTANCE;
            case 1:
                LauncherState launcherState = (LauncherState) this.argument;
                ResultKt.throwOnFailure(result);
                // The result is true only when the state is loaded, active, and either has ads
                // enabled or fallback set. Loaded and active with ads off but fallback on gives
                // true; if loaded or active is false, the result is false.
                if (!launcherState.loaded || !launcherState.active || (!launcherState.adsEnabled && !launcherState.fallback)) {
                    ready = false;
                }
                return Boolean.valueOf(ready);
            case 2:
                CoroutineScope coroutineScope = (CoroutineScope) this.argument;
                ResultKt.throwOnFailure(result);
                // Any throwable from the engine is wrapped as a failure value instead of
                // propagating out of the lambda.
                try {
                    result = SolarEngineManager.getInstance().getDistinctId();
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                // Only a failure is replaced by an empty string; whatever getDistinctId returns
                // otherwise, null included, is passed through.
                return result instanceof ResultFailure ? "" : result;
            case 3:
                LauncherState launcherState2 = (LauncherState) this.argument;
                ResultKt.throwOnFailure(result);
                // True only when loaded, permitted and consented are all set.
                if (launcherState2.loaded && launcherState2.permitted && launcherState2.consented) {
                    allowed = true;
                }
                return Boolean.valueOf(allowed);
            default:
                ResultKt.throwOnFailure(result);
                // Returns false for a PlaceholderItem and true for anything else, including a null
                // argument.
                if (this.argument instanceof PlaceholderItem) {
                    placeholder = true;
                }
                return Boolean.valueOf(!placeholder);
        }
    }
}
