/*
 * Hilt base fragment that wraps its context in a FragmentComponentManager context wrapper and
 * injects itself as an OutputFragment once on attach. The wrapper is created lazily from
 * getContext or onAttach and then reused, so getContext and inflated layouts see the wrapped
 * context rather than the bare host.
 */
package app.output.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.BaseFragment;

public abstract class HiltFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextAvailable;
    public boolean injected = false;

    private void initComponentContext() {
        if (this.componentContext == null) {
            Context superContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(superContext, this);
            // The flag is read once, together with the wrapper; getContext uses it to decide
            // whether to return null when no host context exists.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper around itself, so views inflated for this fragment
        // carry its component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void inject() {
        // This guard makes the cast and inject run only on the first attach; later onAttach calls
        // skip them.
        if (!injected) {
            injected = true;
            ((OutputFragmentInjector) generatedComponent()).inject((OutputFragment) HiltFragment.this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // A wrapper built for an earlier attach must belong to this same activity, otherwise the
        // state check throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
