/*
 * Adds Hilt member injection to a bottom sheet dialog fragment. On attach it wraps the host
 * context in a fragment context wrapper, then injects once through a component that a
 * FragmentComponentManager builds lazily. getContext and the layout inflater hand out wrapped
 * contexts, so inflated views and lookups see the fragment's component. ViewModels get a Hilt
 * factory layered over the default one. Both onAttach overloads run ensureHiltContext before
 * injectIfNecessary.
 */
package ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.hilt.factory.HiltViewModelFactories;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Created on first need and then kept; getContext returns it instead of the raw host context.
     */
    public ContextWrapper contextWrapper;

    // When set, getContext() keeps returning the wrapper even if the host context is gone.
    public boolean hasDefaultContext;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Ensures that each Fragment is only injected once, since onAttach may be called multiple times.
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper and reads the flag; later calls change nothing, even
     * after a new host context.
     */
    public final void ensureHiltContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasDefaultContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeat attach passes only when the existing wrapper already points at this same
        // activity; a different activity throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureHiltContext();
        injectIfNecessary();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a wrapper so views inflated from it get a context tied to
        // this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so two threads cannot each build a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // When detached and the flag is off, this gives null; otherwise the wrapper is built if
        // needed and returned.
        if (super.getContext() == null && !hasDefaultContext) {
            return null;
        }
        ensureHiltContext();
        return contextWrapper;
    }

    public void injectIfNecessary() {
        if (!injected) {
            injected = true;
            ((BaseInjector) generatedComponent())
                    .inject((BitRateOptionFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        injectIfNecessary();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
