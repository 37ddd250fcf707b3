package app.base2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.billing.AppPrefs;
import app.billing.EventLogger;
import app.builders.ActivityBuilder;
import app.builders.ActivityRetainedBuilder;
import app.caching.CachingProvider;

import app.collections.EmptySets;
import app.collections.SetConstants;
import app.context.AppContextHolder;
import app.inject.ContextModule;
import app.media.FileDeleter;
import app.media.VideoFetcher;
import app.provider.ContextProviderModule;
import app.repository.PreviewRepository;
import app.repository.Repository;
import app.repository.SourceRepository;

import com.tormero.videocompressor.application.VideoCompressorApp;

import options.BitRateOptions;

import java.util.Set;

/**
 * Application-wide container. It holds the context holder and four repository providers that every
 * view model component built from this instance reads.
 */
public final class SingletonCImpl extends BillingResponseCode {
  public final AppContextHolder contextModule;
  /**
   * Self reference passed to providers and builders so they reach the shared providers and the
   * static factory methods below.
   */
  public final SingletonCImpl singletonCImpl = this;
  public ContextProviderModule<SourceRepository> sourceProvider;
  public ContextProviderModule<PreviewRepository> previewProvider;
  public ContextProviderModule<Repository> repositoryProvider;
  public ContextProviderModule<BitRateOptions> historyProvider;

  public SingletonCImpl(AppContextHolder contextModuleParam, ActivityRetainedComponentBuilder activityRetainedComponentBuilderParam) {
    // Must be assigned before initialize(), because every provider created there reads
    // contextModule when get() runs.
    this.contextModule = contextModuleParam;
    initialize();
  }

  // Each provider is wrapped in a caching provider unless it already is one.
  private void initialize() {
    // Ids 0 to 3 must match the case labels in SwitchingProvider.get(). A bare SwitchingProvider
    // builds a new object on every call, so the wrapper is the only source of sharing.
    ContextProviderModule<SourceRepository> sourceSwitch = new SwitchingProvider<>(singletonCImpl, 0);
    Object sentinel = CachingProvider.SENTINEL;
    this.sourceProvider = !(sourceSwitch instanceof CachingProvider) ? new CachingProvider<>(sourceSwitch) : sourceSwitch;
    ContextProviderModule<PreviewRepository> previewSwitch = new SwitchingProvider<>(singletonCImpl, 1);
    this.previewProvider = !(previewSwitch instanceof CachingProvider) ? new CachingProvider<>(previewSwitch) : previewSwitch;
    ContextProviderModule<Repository> repositorySwitch = new SwitchingProvider<>(singletonCImpl, 2);
    this.repositoryProvider = !(repositorySwitch instanceof CachingProvider) ? new CachingProvider<>(repositorySwitch) : repositorySwitch;
    ContextProviderModule<BitRateOptions> historySwitch = new SwitchingProvider<>(singletonCImpl, 3);
    this.historyProvider = !(historySwitch instanceof CachingProvider) ? new CachingProvider<>(historySwitch) : historySwitch;
  }

  /**
   * Each factory builds a new instance per call and caches nothing. A null context from the holder
   * stops here at checkNotNull.
   */
  public static AppPrefs newAppPrefs(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return new AppPrefs(context);
  }

  public static EventLogger newEventLogger(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return new EventLogger(context);
  }

  public static VideoFetcher newVideoFetcher(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return new VideoFetcher(context);
  }

  public static FileDeleter newFileDeleter(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    return new FileDeleter(context);
  }

  public static VideoCompressorApp appOf(SingletonCImpl singleton) {
    Context context = ContextModule.provideContext(singleton.contextModule);
    Intrinsics.checkNotNull(context, "context");
    // Throws ClassCastException unless the holder wraps the VideoCompressorApp instance.
    return (VideoCompressorApp) context;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Set<Boolean> flags() {
    int setFlags = SetConstants.FLAGS;
    // Always the shared empty set, so no flags are contributed.
    return (Set<Boolean>) (Set) EmptySets.EMPTY;
  }

  @Override
  public void inject(VideoCompressorApp app) {
  }

  @Override
  public ActivityRetainedBuilder newActivityRetainedBuilder() {
    return new ActivityRetainedCBuilder(singletonCImpl, null);
  }

  @Override
  public ActivityBuilder newActivityBuilder() {
    return new ActivityCBuilder(singletonCImpl, null);
  }

  /**
   * Builds one of four repository types by id. An id outside 0 to 3 is accepted at construction
   * and throws AssertionError on the first get().
   */
  public static final class SwitchingProvider<T> implements ContextProviderModule<T> {
    public final SingletonCImpl singletonCImpl;

    public final int id;

    public SwitchingProvider(SingletonCImpl singletonCImpl,  int id) {
      this.singletonCImpl = singletonCImpl;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      switch (id) {
        case 0: { // SourceRepository
          Context context = ContextModule.provideContext(singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          return (T) new SourceRepository(context);
        }

        case 1: { // PreviewRepository
          Context context = ContextModule.provideContext(singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          return (T) new PreviewRepository(context);
        }

        case 2: { // Repository
          Context context = ContextModule.provideContext(singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          return (T) new Repository(context);
        }

        case 3: { // BitRateOptions
          Context context = ContextModule.provideContext(singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          return (T) new BitRateOptions(context);
        }

        default: throw new AssertionError(id);
      }
    }
  }
}
