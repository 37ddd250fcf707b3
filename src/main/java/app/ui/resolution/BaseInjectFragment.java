/*
 * Gives a fragment dependency injection by wrapping its context in a Hilt component context and
 * running member injection when it is attached. Both onAttach overloads create the wrapper lazily
 * through ensureContextWrapper and then call inject, which the injected flag limits to one run.
 * getContext hands out the wrapper instead of the plain context, and onGetLayoutInflater clones
 * the inflater into a wrapper of its own so inflated views resolve against the fragment's
 * component.
 */
package app.ui.resolution;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.base.BaseFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class BaseInjectFragment extends BaseFragment {
   /**
    * Set before injecting, so a second attach or a second onAttach overload does not inject the
    * fields again.
    */
   public boolean injected = false;
   public ContextWrapper contextWrapper;
   /**
    * Filled from the get-context flag when the wrapper is built; while true, getContext keeps
    * returning the wrapper even after the base context is gone.
    */
   public boolean hasParentContext;

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
      return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
   }

   @Override
   public void inject() {
      if (!this.injected) {
         this.injected = true;
         ((ResolutionInjector) generatedComponent()).inject((ResolutionCompressFragment) this);
      }
   }

   @Override
   public Context getContext() {
      // Null is returned only when there is no base context and the flag above was false.
      if (super.getContext() == null && !this.hasParentContext) {
         return null;
      }
      ensureContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // A wrapper left from an earlier attach must belong to the same activity; otherwise
      // checkState throws with this message.
      Preconditions.checkState(
              wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      );
      ensureContextWrapper();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      ensureContextWrapper();
      this.inject();
   }

   private void ensureContextWrapper() {
      // The wrapper is built once, so a later attach keeps the first one, which is why the
      // activity check above is needed.
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
