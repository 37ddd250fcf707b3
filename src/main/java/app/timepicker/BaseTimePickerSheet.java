/*
 * Base bottom sheet that makes a time picker dialog injectable through a Hilt fragment component
 * it builds by hand. Attaching wraps the host context once and then injects. getContext and the
 * layout inflater both hand out wrappers tied to this fragment, and generatedComponent creates the
 * component manager lazily on first use. The injected flag and the null check on contextWrapper
 * make repeated attach calls harmless.
 */
package app.timepicker;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;

import app.hilt.factory.HiltViewModelFactories;

public abstract class BaseTimePickerSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;
  public boolean contextCreated;
  /**
   * volatile so that the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public boolean injected = false;

  // Wraps the host context once so Hilt can provide fragment bindings.
  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // While Hilt's fragment getContext fix is disabled, getContext keeps returning the wrapper
      // even after super.getContext() becomes null.
      contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper lastContextWrapper = contextWrapper;
    // A retained fragment reattached to a new activity would keep a wrapper over the old one, so
    // attaching to a different activity fails this check.
    Preconditions.checkState(
        lastContextWrapper == null
            || FragmentComponentManager.findActivity(lastContextWrapper)
                == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this sheet get a context wrapper tied to the fragment, so they can reach
    // its bindings.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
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
    // Returns null while detached, unless the getContext fix is disabled and a wrapper already
    // exists.
    if (super.getContext() == null && !contextCreated) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  public void inject() {
    // Injects at most once, and the cast means the concrete sheet must be a
    // TimeDurationPickerDialog.
    if (!injected) {
      injected = true;
      ((TimePickerInjector) generatedComponent()).inject((TimeDurationPickerDialog)this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }
}
