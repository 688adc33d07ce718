/*
 * Builds an N9.h_2 from the host context and this fragment, and returns it from getContext in
 * place of the raw host context. It also lazily creates one N9.f_2 per fragment through c().
 * initContext creates the N9.h_2 once and fixes contextInjected, and getContext and both onAttach
 * overloads rely on it. The two onAttach overloads share fragmentInjected, so their one-time block
 * runs once, whichever is reached first. Layout inflation and the default ViewModel factory are
 * routed through the same kinds of helpers.
 */
package app.ui.support;

import A3.A_2;

import com.google.common.base.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;
import androidx.viewbinding.ViewBinding;

import base.ui.BaseBindingFragment;
import support.DefaultViewModelFactories;

public abstract class BaseHiltFragment<T extends ViewBinding> extends BaseBindingFragment<T> implements P9.b_2 {
   /**
    * Volatile so that the unlocked null check in c() sees a fully built instance that another
    * thread published.
    */
   public volatile N9.f_2 componentManager;
   public boolean contextInjected = false;
   public N9.h_2 injectionContext;
   public final Object componentLock = new Object();
   public boolean fragmentInjected = false;

   /**
    * Double-checked locking: only a caller that still finds the field null while holding
    * componentLock creates it, and later calls skip the lock entirely.
    */
   @Override
   public final Object c() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new N9.f_2(this);
            }
         }
      }

      return this.componentManager.c();
   }

   @Override
   public final Context getContext() {
      // Returns null only when the first initContext left contextInjected false; once it is true,
      // the earlier N9.h_2 keeps being returned even after super.getContext() becomes null.
      if (super.getContext() == null && !this.contextInjected) {
         return null;
      }

      this.initContext();
      return this.injectionContext;
   }

   @Override
   public final Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public final void initContext() {
      if (this.injectionContext == null) {
         // Must read super.getContext(), because this class's getContext calls initContext, so
         // calling it here would recurse.
         Context context = super.getContext();
         this.injectionContext = new N9.h_2(context, this);
         this.contextInjected = A_2.A(super.getContext());
      }

   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.initContext();
      if (!this.fragmentInjected) {
         this.fragmentInjected = true;
         ContinuationOwner injector = (ContinuationOwner)this.c();
         HiltEntryPoint target = (HiltEntryPoint)this;
         injector.getClass();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Each call builds a new N9.h_2 around the inflater, and cloneInContext gives inflated views
      // that context.
      return inflater.cloneInContext(new N9.h_2(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      N9.h_2 wrapper = this.injectionContext;
      boolean sameActivity;
      // An N9.h_2 left from an earlier attach must map back to this same activity through
      // N9.f_2.b; otherwise checkState throws IllegalStateException.
      if (wrapper != null && N9.f_2.b(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContext();
      if (!this.fragmentInjected) {
         this.fragmentInjected = true;
         ContinuationOwner injector = (ContinuationOwner)this.c();
         HiltEntryPoint target = (HiltEntryPoint)this;
         injector.getClass();
      }

   }
}
