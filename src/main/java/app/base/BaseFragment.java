package app.base;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.factory.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's injected fragments. It holds the fragment component, built from the host
 * activity's component, and hands view models the app's factory.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Sets the fragment's injected fields; each fragment's base does it once, on attach. */
  public void inject() {
  }

  /** Clears the views a fragment caches by id; fragments that keep such a cache override it. */
  public void clearViewCache() {
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return HiltViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
