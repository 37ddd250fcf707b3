package app.base2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds the component that outlives an activity's configuration changes. */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final SingletonCImpl singletonCImpl;

  public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl,
      ActivityRetainedComponentBuilder activityRetainedComponentBuilderParam) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    // No binding of the app reads the activity's saved state, so the holder is not kept.
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new ActivityRetainedCImpl(singletonCImpl);
  }
}
