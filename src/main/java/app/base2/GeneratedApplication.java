/*
 * Application base that builds the app-wide component on demand and injects the application into
 * it once, before normal startup continues.
 */
package app.base2;

import android.app.Application;


import com.tormero.videocompressor.application.VideoCompressorApp;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * Set to true before inject runs, so a second onCreate on the same instance skips injection.
   */
  public boolean injected = false;

  /**
   * The manager calls this supplier to create the component, building it with this application
   * wrapped in ApplicationContextModule.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerApplicationComponent.builder()
                  .applicationContextModule(new ApplicationContextModule(GeneratedApplication.this))
                  .build();
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  // Injects the application once, before the regular startup.
  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject((VideoCompressorApp) this);
    }
    // Runs after injection, so subclass code placed after its own super.onCreate call can use
    // injected fields.
    super.onCreate();
  }
}
