/*
 * Creates the root SingletonCImpl through a builder. The builder needs an
 * ApplicationContextModule: it throws on a null module, and build throws if no module was given.
 */
package app.base2;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Entry to the hand-written component graph: builds the singleton component around the
 * application's context module.
 */
public final class DaggerApplicationComponent {

  private DaggerApplicationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Null is rejected at once, so the stored module is never null once set.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonCImpl build() {
      // Throws if applicationContextModule was never called, so the root component always has its
      // context module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule, null);
    }
  }
}
