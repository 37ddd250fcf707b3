/*
 * Makes a Material bottom sheet injectable by Hilt. On attach it wraps the fragment's base
 * context, builds its component manager on demand and injects itself once through the generated
 * component. getContext and the layout inflater both hand out Hilt context wrappers, and the
 * default ViewModel factory comes from HiltViewModelFactories. inject casts this to
 * VolumeOptionSheet, so that is the subclass this base serves.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.hilt.factory.HiltViewModelFactories;

public abstract class AbstractHiltBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    /**
     * Built once by initContextWrapper and returned from getContext from then on; onAttach also
     * uses it to find the activity the sheet was first attached to.
     */
    public ContextWrapper contextWrapper;

    public boolean usesActivityContext;

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before the component call in inject, so later onAttach calls skip injection.
     */
    public boolean injected = false;

    public AbstractHiltBottomSheet() {
        super();
    }

    // Creates the Hilt context wrapper around the base context once.
    public final void initContextWrapper() {
        if(contextWrapper == null) {
            // Reads super.getContext(), not getContext(): the override calls back into this
            // method, so going through it would recurse while contextWrapper is still null.
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            usesActivityContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Marks the base onAttach as called
        super.onAttach(activity);
        // A second attach to a different activity fails this state check; a repeat attach to the
        // same activity passes and reuses the existing wrapper.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the Hilt context wrapper
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @Override
    public final Object generatedComponent() {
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
        // Without a base context, returns null unless usesActivityContext is set
        if (super.getContext() == null && !usesActivityContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Injects this bottom sheet once through the generated component.
    public void inject() {
        if(injected) {
            return;
        }
        injected = true;
        ((BottomSheetInjector) generatedComponent()).inject((VolumeOptionSheet) this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }
}
