/*
 * Collects the SavedStateHandle for one view model component and builds a ViewModelCImpl tied to
 * the shared singleton and activity-retained graphs. The setter calls return the builder itself,
 * so they can be chained before build.
 */
package app.base2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelCBuilder implements ViewModelComponentBuilder {
  /**
   * Stays null until savedStateHandle is called; build passes on whatever value is held at that
   * moment.
   */
  public  SavedStateHandle savedStateHandle;

  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
      ActivityRetainedComponentBuilder activityRetainedComponentBuilderParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
  }

  @Override
  public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    return this;
  }

  @Override
  public ViewModelComponent build() {
    // Each build call makes a new ViewModelCImpl, so two builds give components with separate
    // providers.
    return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, null);
  }
}
