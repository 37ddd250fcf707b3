package app.video.folder;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.base.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for VideoFolderFragment: wraps the context and injects the fragment once attached.
 */
public abstract class VideoFoldersBaseFragment extends BaseFragment {

  /**
   * The Hilt context wrapper around the fragment's context.
   */
  public ContextWrapper contextWrapper;

  /**
   * When set, {@link #G()} returns {@link #contextWrapper} even while the fragment has no context.
   */
  public boolean allowNullContext;

  /**
   * Determines whether the Hilt fragment is injected.
   */
  public boolean injected = false;

  /**
   * The wrapper is built once and then kept, which is why a0 checks it belongs to the attaching
   * activity.
   */
  private void initializeComponentContext() {
    // initialize the context wrapper if necessary.
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      // Read from the context present when the wrapper is built, and not updated afterwards.
      allowNullContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

    // Clone the inflater and wrap it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void inject() {
    // The flag limits binding to one run, although both a0 and b0 call inject.
    if (!injected) {
      injected = true;
      ((FolderFragmentCallback) generatedComponent()).onFragmentBound((VideoFolderFragment) this);
    }
  }

  // Hands out the Hilt context wrapper instead of the plain context.
  @Override
  public Context getContext() {
    // Without a context and without allowNullContext, null is returned rather than a wrapper
    // around a null context.
    if (super.getContext() == null && !allowNullContext) {
      return null;
    }

    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Make sure that an existing wrapper belongs to the activity being attached.
    ContextWrapper wrapper = contextWrapper;
    // A fragment reattached to a different activity would keep the old wrapper, so this check
    // fails instead.
    Preconditions.checkState(wrapper == null
            || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");

    // Both attach paths build the wrapper, then inject. Repeated calls redo neither.
    initializeComponentContext();
    inject();
  }

  /**
   * Initializes the context wrapper and injects the fragment.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    initializeComponentContext();
    inject();
  }
}
