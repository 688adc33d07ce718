/*
 * Continuation for a suspending call in owner: on resume it stores the result, sets the sign bit
 * of label and re-enters owner.h with itself.
 */
package app.ui.support;

import X6.j_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationWrapper extends ContinuationImpl {
   public int label;
   public final j_2 owner;
   public Object result;

   public ContinuationWrapper(j_2 owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.h(this);
   }
}
