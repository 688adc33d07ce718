/*
 * Suspend lambda of one argument whose only effect is to write a fixed value into a view model's
 * LiveData on the calling thread. Kind chooses both the receiver's type and the value written.
 * create clones the lambda for a new completion, invoke runs that clone to the end at once, and
 * invokeSuspend performs the write. No branch suspends, so Unit comes straight back to the caller.
 */
package app.ui.support;

import account.AccountDeleteViewModel;

import androidx.lifecycle.MutableLiveData;

import app.jalrafen.history.HistoryViewModel;
import app.update.UpdateTabsViewModel;
import app.galvora.GalvoRaViewModel;
import app.update.UpdateViewModel;
import app.renranix.RenraNixViewModel;
import app.renranix.detail.RenraNixDetailViewModel;

import base.ui.BaseViewModel;

import gardarix.GardaRixViewModel;

import com.dratedor.oversea.comic.model.AccountBindInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import newworks.NewWorksViewModel;

import ui.rank.RankingViewModel;

public final class DataLoadLambda extends SuspendLambda implements Function1<Object, Object> {
   /**
    * Selects the branch in all three methods: 0 to 8 each name one view model type, and any other
    * value falls to the default AccountDeleteViewModel branch, which create rewrites as 9.
    */
   public final int kind;
   /**
    * Held as the common base type and cast per kind, so a receiver that does not match its kind
    * throws ClassCastException in create or invokeSuspend.
    */
   public final BaseViewModel receiver;

   /**
    * Arity 1 passed to SuspendLambda matches Function1; completion is the continuation resumed
    * when the body ends.
    */
   public DataLoadLambda(BaseViewModel receiver, Continuation completion, int kind) {
      super(1, completion);
      this.kind = kind;
      this.receiver = receiver;
   }

   @Override
   public final Continuation create(Continuation completion) {
      // Each call yields a fresh instance bound to completion, and keeping the kind keeps the
      // clone on the same branch. Example: kind 12 produces a clone with kind 9, which then takes
      // the default branch everywhere.
      switch(this.kind) {
         case 0:
            return new DataLoadLambda((UpdateTabsViewModel)this.receiver, completion, 0);
         case 1:
            return new DataLoadLambda((UpdateViewModel)this.receiver, completion, 1);
         case 2:
            return new DataLoadLambda((RenraNixViewModel)this.receiver, completion, 2);
         case 3:
            return new DataLoadLambda((RenraNixDetailViewModel)this.receiver, completion, 3);
         case 4:
            return new DataLoadLambda((NewWorksViewModel)this.receiver, completion, 4);
         case 5:
            return new DataLoadLambda((HistoryViewModel)this.receiver, completion, 5);
         case 6:
            return new DataLoadLambda((GardaRixViewModel)this.receiver, completion, 6);
         case 7:
            return new DataLoadLambda((RankingViewModel)this.receiver, completion, 7);
         case 8:
            return new DataLoadLambda((GalvoRaViewModel)this.receiver, completion, 8);
         default:
            return new DataLoadLambda((AccountDeleteViewModel)this.receiver, completion, 9);
      }
   }

   @Override
   public final Object invoke(Object completion) {
      int kind = this.kind;
      Continuation continuation = (Continuation)completion;
      // All branches are identical: the clone runs synchronously with Unit as its resume value,
      // and whatever it returns is dropped in favour of Unit.
      switch(kind) {
         case 0: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 1: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 2: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 3: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 4: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 5: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 6: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 7: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         case 8: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
         default: {
            DataLoadLambda lambda = (DataLoadLambda)this.create(continuation);
            Unit unit = Unit.INSTANCE;
            lambda.invokeSuspend(unit);
            return unit;
         }
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      BaseViewModel receiver = this.receiver;
      switch(kind) {
         case 0: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows the exception if result holds a failed Result; the Unit passed by invoke
            // goes through unchanged.
            ResultKt.throwOnFailure(result);
            ((UpdateTabsViewModel)receiver).getTabs().setValue(null);
            return unit;
         }
         case 1: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The getter's result is cast to MutableLiveData before setValue, so the object must
            // be mutable at runtime. LiveData.setValue must run on the main thread, so this lambda
            // has to be invoked there.
            ResultKt.throwOnFailure(result);
            ((MutableLiveData)((UpdateViewModel)receiver).getState()).setValue(null);
            return unit;
         }
         case 2: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Kinds 0 to 5 write null, which observers receive as a value like any other.
            ResultKt.throwOnFailure(result);
            ((MutableLiveData)((RenraNixViewModel)receiver).getData()).setValue(null);
            return unit;
         }
         case 3: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((RenraNixDetailViewModel)receiver).getDetail().setValue(null);
            return unit;
         }
         case 4: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((NewWorksViewModel)receiver).getMutableWorks().setValue(null);
            return unit;
         }
         case 5: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((HistoryViewModel)receiver).getHistory().setValue(null);
            return unit;
         }
         case 6: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Kinds 6 to 8 write an empty list rather than null, so these observers receive a
            // non-null list of size zero.
            ResultKt.throwOnFailure(result);
            ((GardaRixViewModel)receiver).getMutableData().setValue(CollectionsKt.emptyList());
            return unit;
         }
         case 7: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((MutableLiveData)((RankingViewModel)receiver).getRanks()).setValue(CollectionsKt.emptyList());
            return unit;
         }
         case 8: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ((GalvoRaViewModel)receiver).getData().setValue(CollectionsKt.emptyList());
            return unit;
         }
         default: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // The default kind publishes an AccountBindInfo built from two nulls rather than null
            // itself.
            ResultKt.throwOnFailure(result);
            ((AccountDeleteViewModel)receiver).getDeleteState().setValue(new AccountBindInfo(null, null));
            return unit;
         }
      }
   }
}
