/*
 * Gives a fragment Hilt dependency injection. On attach it lazily builds a Hilt context wrapper
 * around the fragment's real context and then injects members once. getContext and the layout
 * inflater both go through that wrapper, so views and lookups see the Hilt component. The wrapper
 * is kept for the fragment's life, and attaching again to a different activity fails the state
 * check.
 */
package app.compress.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltFragment extends BaseFragment {

    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public boolean injected = false;

    /**
     * The wrapper and flag are computed only on the first call and reused afterwards; both
     * onAttach methods and getContext call this.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether Hilt's getContext fix is disabled for this context; getContext uses
            // it to decide whether to return the wrapper while the fragment has no base context.
            this.hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt-wrapped context so views inflated by this fragment
        // resolve dependencies from the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Runs the member injection only once
    @Override
    public void inject() {
        // The cast below requires the runtime object to be a QuickCompressFragment; any other
        // subclass fails with ClassCastException on attach.
        if (!this.injected) {
            this.injected = true;
            ((FragmentCallback) generatedComponent()).onFragmentReady((QuickCompressFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when the fragment is detached and the fix flag is false; otherwise the
        // wrapper is created if needed and returned.
        if (super.getContext() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // A stored wrapper whose activity differs from the new one means the fragment was kept
        // across activities; checkState then throws IllegalStateException with the message below.
        if (currentWrapper != null && FragmentComponentManager.findActivity(currentWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    /**
     * Same as the Activity overload but without the check that the activity is unchanged.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }
}
