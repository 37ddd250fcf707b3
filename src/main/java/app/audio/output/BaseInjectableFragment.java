/*
 * Gives the fragment a Hilt component context and performs member injection when it attaches. Both
 * onAttach overloads build the wrapped context first and then call inject. inject casts the
 * generated component to AudioOutputInjector and injects the fragment, and the injected flag makes
 * later attaches skip it. getContext returns that wrapper, and onGetLayoutInflater clones the
 * inflater into a wrapper so inflated views see it too. Because inject casts this to
 * AudioOutputFragment, the class can only serve as that fragment's base.
 */
package app.audio.output;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.base.BaseFragment;

public abstract class BaseInjectableFragment extends BaseFragment {
    public boolean contextIsHilt;
    public ContextWrapper componentContext;
    public boolean injected = false;

    private void initComponentContext() {
        // Built once and then reused for every later getContext call and attach.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextIsHilt = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        // Set before injecting, so a repeated attach never injects twice.
        if (!this.injected) {
            this.injected = true;

            AudioOutputInjector injector = (AudioOutputInjector) generatedComponent();
            injector.inject((AudioOutputFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null unless the flag is set. The flag is only set when the
        // wrapper is built, so in that case the wrapper from an earlier attach is returned.
        if (super.getContext() == null && !this.contextIsHilt) {
            return null;
        }
        this.initComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentContext = this.componentContext;
        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper came from.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.initComponentContext();
        this.inject();
    }
}
