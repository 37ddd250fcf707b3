package ui.bitrate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0_2;

import app.hilt.factory.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import oc.ActivityContextCheck;

import dagger.hilt.internal.GeneratedComponent;

import app.video.folder.Preconditions;

/**
 * This bottom-sheet base gives Hilt a context wrapped around this fragment and runs injection at
 * most once.
 */
public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.b_2 implements GeneratedComponent {

    public ContextWrapper contextWrapper;
    public boolean hasExternalContext;
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is created once, and hasExternalContext is recorded at the same time.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.G();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.hasExternalContext = ActivityContextCheck.a(super.G());
        }
    }

    @Override
    public void a0(Activity activity) {
        this.Q = true;

        ContextWrapper wrapper = this.contextWrapper;

        // A fragment reattached to a different activity fails here, since the wrapper from the
        // first attach would still be in use.
        Preconditions.b(
                wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );

        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater h0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.h0(savedInstanceState);
        // The inflater is cloned with a fragment-bound context so that views inflated here resolve
        // against this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object o() {
        // This is double-checked locking. Because componentManager is volatile, the outer check
        // sees a manager created by another thread.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.o();
    }


    @Override
    public Context G() {
        // Returns null when there is no base context and none was recorded.
        if (super.G() == null && !hasExternalContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so when both a0 and b0 run, injection still
            // happens only once.
            injected = true;

            ((BitRateSheetInjector) o()).inject((BitRateOptionsSheet) this);
        }
    }

    @Override
    public void b0(Context context) {
        super.b0(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public k0_2.b_2 u() {
        // The default factory is wrapped so that Hilt view models can be created for this
        // fragment.
        return HiltViewModelFactories.createFactory(this, super.u());
    }
}
