/*
 * Component that outlives an activity's configuration changes. Each call to
 * activityComponentBuilder returns a new ActivityCBuilder tied to the same singleton component and
 * to this one. The retained lifecycle is created on first request and cached, so every
 * getActivityRetainedLifecycle call on this instance returns the same object.
 */
package app.base2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/** Activity-retained component: builds activity components and holds the retained lifecycle. */
public final class ActivityRetainedCImpl extends ActivityEntryPoints {
  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl = this;

  public final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

  public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
    this.singletonCImpl = singletonCImpl;
    // DoubleCheck makes the provider create the lifecycle once, on the first get, and return that
    // object after, even under concurrent calls.
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // A new builder each time. The caller must set the activity before calling build.
    return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return provideActivityRetainedLifecycleProvider.get();
  }
}
