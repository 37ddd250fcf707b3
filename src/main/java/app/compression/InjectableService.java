/*
 * Hilt-style service base: generatedComponent() lazily builds one ServiceComponentManager, and
 * onCreate injects this instance through it once, before the LifecycleService base runs its own
 * create handling.
 */
package app.compression;

import androidx.lifecycle.LifecycleService;

import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class InjectableService extends LifecycleService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first null check sees a fully built manager once another thread has
     * published it.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards against injecting twice; the cast in onCreate requires the concrete service to be a
     * VideoProcessingService.
     */
    public boolean injected = false;

    // Creates the component manager once, with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((ServiceInjector) generatedComponent()).inject((VideoProcessingService) this);
        }
        super.onCreate();
    }
}
