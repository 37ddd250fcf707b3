/*
 * Gives a bottom sheet fragment Hilt support. It provides a wrapped context that can reach the
 * fragment's component, one-time injection on attach, a lazily created FragmentComponentManager,
 * and a ViewModel factory that goes through Hilt. Both onAttach overloads build the wrapper and
 * inject, and the injected flag keeps injection to once per instance. Because injectIfNeeded casts
 * to BitRateOptionsSheet, the concrete subclass must be that class.
 */
package ui.bitrate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.factory.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean hasExternalContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Wraps the base context only the first time. The flag read here decides whether getContext
     * keeps returning the wrapper after the base context is gone.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.hasExternalContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = this.contextWrapper;

        // A wrapper left from an earlier attach must belong to the same activity. Otherwise
        // checkState throws, because the wrapper and the injected members would still point at the
        // old activity.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );

        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment, so they can be resolved
        // against its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes a manager built on one thread visible
        // to the others, and the lock stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }


    @Override
    public Context getContext() {
        // When detached with the fix enabled, this returns null like a plain fragment. With the
        // fix disabled, the existing wrapper is still returned.
        if (super.getContext() == null && !hasExternalContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        // The flag is set before injecting, so a second attach call, through either overload,
        // skips injection.
        if (!injected) {
            injected = true;

            ((BitRateSheetInjector) generatedComponent()).inject((BitRateOptionsSheet) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
