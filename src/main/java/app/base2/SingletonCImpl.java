/*
 * Holds the app-wide graph: the application context module and four cached providers for the bit
 * rate, resolution and frame rate calculators and the bit rate options. The constructor calls
 * initialize, which pairs each numeric SwitchingProvider id with a DoubleCheck wrapper. Each of
 * those four objects is therefore built lazily on its first get and reused afterwards. The static
 * new helpers and appOf instead work straight from the context on every call. ViewModelCImpl uses
 * both kinds when it builds view models. It also hands out builders for activity-retained and
 * service components that share this graph.
 */
package app.base2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.billing.AppPrefs;
import app.billing.EventLogger;

import app.inject.ContextModule;
import app.media.FileDeleter;
import app.media.VideoFetcher;

import com.google.common.collect.ImmutableSet;
import com.tormero.videocompressor.application.VideoCompressorApp;

import compression.BitRateCalculator;
import compression.FrameRateCalculator;
import compression.ResolutionCalculator;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import options.BitRateOptions;

import java.util.Set;

public final class SingletonCImpl extends BaseHiltActivity {
  /**
   * Source of the application context for every helper and provider case below; the static helpers
   * read it through the singleton passed to them.
   */
  public final ApplicationContextModule contextModule;
  public final SingletonCImpl singletonCImpl = this;
  public Provider<BitRateCalculator> bitRateCalculatorProvider;
  public Provider<ResolutionCalculator> resolutionCalculatorProvider;
  public Provider<FrameRateCalculator> frameRateCalculatorProvider;
  public Provider<BitRateOptions> bitRateOptionsProvider;

  /**
   * initialize must run here, so the four provider fields are non-null before any view model asks
   * for them.
   */
  public SingletonCImpl(ApplicationContextModule contextModuleParam, ActivityRetainedComponentBuilder activityRetainedComponentBuilderParam) {
    this.contextModule = contextModuleParam;
    initialize();
  }

  // Each provider is wrapped in a caching provider unless it already is one.
  private void initialize() {
    // Ids 0 to 3 must match the cases in SwitchingProvider.get, and each type's provider must use
    // its own id, or get returns a wrong object and the caller's cast fails.
    Provider<BitRateCalculator> bitRateCalculatorSwitch = new SwitchingProvider<>(singletonCImpl, 0);
    this.bitRateCalculatorProvider = DoubleCheck.provider(bitRateCalculatorSwitch);
    Provider<ResolutionCalculator> resolutionCalculatorSwitch = new SwitchingProvider<>(singletonCImpl, 1);
    this.resolutionCalculatorProvider = DoubleCheck.provider(resolutionCalculatorSwitch);
    Provider<FrameRateCalculator> frameRateCalculatorSwitch = new SwitchingProvider<>(singletonCImpl, 2);
    this.frameRateCalculatorProvider = DoubleCheck.provider(frameRateCalculatorSwitch);
    Provider<BitRateOptions> bitRateOptionsSwitch = new SwitchingProvider<>(singletonCImpl, 3);
    this.bitRateOptionsProvider = DoubleCheck.provider(bitRateOptionsSwitch);
  }

  /**
   * Builds a new AppPrefs on every call, so view models built separately each get their own
   * instance; checkNotNull throws if provideContext returns null.
   */
  public static AppPrefs newAppPrefs(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return new AppPrefs(context);
  }

  /**
   * Same pattern as newAppPrefs: a fresh EventLogger per call from the module's context.
   */
  public static EventLogger newEventLogger(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return new EventLogger(context);
  }

  /**
   * A fresh VideoFetcher per call; ViewModelCImpl hands these to several view models.
   */
  public static VideoFetcher newVideoFetcher(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return new VideoFetcher(context);
  }

  /**
   * A fresh FileDeleter per call from the module's context.
   */
  public static FileDeleter newFileDeleter(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return new FileDeleter(context);
  }

  /**
   * Casts the module's context to the application type; any context of another class makes the
   * cast throw ClassCastException.
   */
  public static VideoCompressorApp appOf(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return (VideoCompressorApp) context;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.of();
  }

  @Override
  public void inject(VideoCompressorApp app) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder bound to this same singleton graph.
    return new ActivityRetainedCBuilder(singletonCImpl, null);
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonCImpl);
  }

  /**
   * Builds one of four singleton-level types chosen by id; it keeps no instance itself, so reuse
   * comes only from the DoubleCheck wrappers made in initialize.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonCImpl singletonCImpl;

    public final int id;

    public SwitchingProvider(SingletonCImpl singletonCImpl,  int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Every case reads the same context module and fails fast on a null context before
      // constructing, e.g. id 2 gives a new FrameRateCalculator.
      switch (id) {
        case 0: { // BitRateCalculator
          Context context = ContextModule.provideContext(singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          return (T) new BitRateCalculator(context);
        }

        case 1: { // ResolutionCalculator
          Context context = ContextModule.provideContext(singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          return (T) new ResolutionCalculator(context);
        }

        case 2: { // FrameRateCalculator
          Context context = ContextModule.provideContext(singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          return (T) new FrameRateCalculator(context);
        }

        case 3: { // BitRateOptions
          Context context = ContextModule.provideContext(singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          return (T) new BitRateOptions(context);
        }

        // An id outside 0 to 3 has no case; the provider fails with an AssertionError that carries
        // the id.
        default: throw new AssertionError(id);
      }
    }
  }
}
