/*
 * Supplies Hilt wiring for a bottom sheet: a component manager created lazily under a lock, a
 * context wrapper built from the host context, and a one-time injection run from either onAttach
 * overload. getContext and onGetLayoutInflater hand out wrapped contexts so that lookups reach the
 * fragment's component. View models are built through a Hilt factory that wraps the default one.
 */
package ui.framerate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import app.hilt.factory.HiltViewModelFactories;
import dagger.hilt.internal.Preconditions;

public abstract class BaseHiltBottomSheetFragment extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object componentLock;
    /**
     * Guards inject so that dependencies are supplied once, even when both onAttach overloads run.
     */
    public boolean injected;

    /**
     * Builds the wrapper only on first use; later calls keep the first host's wrapper.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.isWrapperEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    /**
     * Because of the cast, FrameRateOptionFragment is the only subclass that works here; any other
     * subclass fails with ClassCastException.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).injectFrameRateOptionFragment((FrameRateOptionFragment) this);
        }
    }

    public BaseHiltBottomSheetFragment() {

        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller creates the manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Passes on the first attach, when no wrapper exists yet, or when the wrapper resolves to
        // the same activity; a different activity fails the check.
        Preconditions.checkState(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity ? false : true, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by the clone get a wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    public boolean isWrapperEnabled;

    @Override
    public Context getContext() {
        // Returns null when the fragment is detached and the flag read from FragmentGetContextFix
        // is false; otherwise returns the wrapper, building it if needed.
        if (super.getContext() == null && !this.isWrapperEnabled) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
