package app.output.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.base.BaseFragment;
import app.di.ActivityContextCheck;

/**
 * Wraps the fragment's context in a component context wrapper and injects once, on the first
 * attach.
 */
public abstract class HiltFragment extends BaseFragment {
    public ContextWrapper componentContext;
    public boolean contextAvailable;
    public boolean injected = false;

    private void initComponentContext() {
        // The wrapper is built at most once, so a later attach reuses the first one.
        if (this.componentContext == null) {
            Context superContext = super.G();
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            this.contextAvailable = ActivityContextCheck.isContextAvailable(super.G());
        }
    }

    @Override
    public LayoutInflater h0(Bundle bundle) {
        LayoutInflater inflater = super.h0(bundle);
        // The inflater is cloned with the fragment wrapper so that inflated views resolve against
        // this fragment's component context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call cannot inject a second time.
            injected = true;
            ((OutputFragmentInjector) o()).inject((OutputFragment) HiltFragment.this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Attaching again to a different activity fails this check, so instances must not be
        // retained across activity recreation.
        xb.i_2.b(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public Context G() {
        // Returns null only when the base context is null and no context was marked available.
        if (super.G() == null && !contextAvailable) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
