/*
 * Supplies Hilt injection for QualityCompressFragment: attaching builds one component-backed
 * context wrapper, checks that a re-attach comes from the same activity and injects fields once.
 * getContext and the layout inflater hand out that wrapper, so inflated views resolve through the
 * fragment's component. Also gives the Quality screen its fragment manager and launch context.
 */
package app.quality;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentManager;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment {

   /**
    * Made once and then reused; a non-null value marks an earlier attach for the activity check.
    */
   public ContextWrapper contextWrapper;
   /**
    * Set from the get-context-fix flag; when true, getContext keeps returning the wrapper after
    * the base context is gone.
    */
   public boolean hasHiltContext;
   public boolean injected;


   public BaseHiltFragment() {
      this.injected = false;
   }

   private void initContextWrapper() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }


   @Override
   public void inject() {
      // Both onAttach overloads call inject, so this flag keeps injection to once per instance;
      // the cast below ties this base to QualityCompressFragment alone, and any other subclass
      // would fail with ClassCastException.
      if (!this.injected) {
         this.injected = true;
         ((HiltInjector) this.generatedComponent()).injectQualityCompressFragment((QualityCompressFragment) BaseHiltFragment.this);
      }

   }


   @Override
   public Context getContext() {
      if (super.getContext() == null && !this.hasHiltContext) {
         return null;
      }
      this.initContextWrapper();
      return this.contextWrapper;
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity;
      // A wrapper left from an earlier attach must belong to the same activity, or the state check
      // throws.
      if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      this.inject();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initContextWrapper();
      this.inject();
   }

   /** The fragment manager the Quality tab's sheets and dialogs are shown in. */
   public final FragmentManager fragmentManager() {
      return getParentFragmentManager();
   }

   /** The context the Quality tab starts other screens from. */
   public final Context hostContext() {
      // requireContext goes through the overridden getContext, so callers get the Hilt wrapper,
      // and it throws when that is null.
      return requireContext();
   }
}
