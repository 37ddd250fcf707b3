package app.compress.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

public abstract class BaseHiltFragment extends w9.c_2 {

    public ContextWrapper contextWrapper;
    public boolean hasHiltContext;
    public boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is built once and reused. hasHiltContext stays fixed from the base
            // context seen on that first call.
            this.contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.G(), this);
            this.hasHiltContext = oc.a_2.a(super.G());
        }
    }

    @Override
    public LayoutInflater h0(Bundle bundle) {
        LayoutInflater inflater = super.h0(bundle);
        // Views inflated by this fragment get a Hilt-aware context wrapping the parent inflater.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    // Runs the member injection only once
    @Override
    public void B0() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call does not inject twice. The
            // cast means only QuickCompressFragment can use this base, and any other subclass
            // fails with ClassCastException.
            this.injected = true;
            ((QuickCompressFragmentInjector) o()).injectQuickCompressFragment((QuickCompressFragment) this);
        }
    }

    @Override
    public Context G() {
        // Null is returned only when there is neither a base context nor an earlier Hilt context.
        // Otherwise the wrapper is created on demand.
        if (super.G() == null && !this.hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public void a0(Activity activity) {
        boolean sameActivity = true;
        super.a0(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity. A first attach,
        // with no wrapper yet, always passes.
        if (currentWrapper != null && dagger.hilt.android.internal.managers.f_2.b(currentWrapper) != activity) {
            sameActivity = false;
        }
        xb.i_2.b(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        B0();
    }

    @Override
    public void b0(Context context) {
        super.b0(context);
        // Both attach overloads end by ensuring the wrapper and injecting, and the injected flag
        // makes the second injection a no-op.
        ensureContextWrapper();
        B0();
    }
}
