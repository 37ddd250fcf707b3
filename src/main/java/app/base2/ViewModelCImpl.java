/*
 * Builds the view models for one view model component. The constructor runs initialize, which
 * gives each of 30 provider fields a SwitchingProvider whose id, 0 to 29, selects one case in
 * SwitchingProvider.get. getProviders exposes those providers under each view model's fully
 * qualified class name, so a lookup by class name reaches the matching case. Each case constructs
 * a model, in some cases with the application from SingletonCImpl.appOf, and writes its
 * dependencies straight into its fields. Most helpers are new per model, from SingletonCImpl's
 * static builders or a context-based constructor, while the calculators and bit rate options come
 * from the singleton's cached providers.
 */
package app.base2;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.inject.ContextModule;
import app.media.AudioDataFetcher;
import app.media.OutputFileFetcher;
import app.compression.VideoCompressor;

import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.common.base.BaseViewModel;
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel;
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel;
import com.tormero.videocompressor.ui.fastCompress.quality.QualityCompressViewModel;
import com.tormero.videocompressor.ui.fastCompress.quality.bitRateOption.BitRateOptionViewModel;
import com.tormero.videocompressor.ui.fastCompress.quality.frameRateOption.FrameRateOptionViewModel;
import com.tormero.videocompressor.ui.fastCompress.quality.resolutionOption.ResolutionOptionViewModel;
import com.tormero.videocompressor.ui.fastCompress.quick.QuickCompressViewModel;
import com.tormero.videocompressor.ui.fastCompress.resolution.ResolutionCompressViewModel;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;
import com.tormero.videocompressor.ui.home.HomeViewModel;
import com.tormero.videocompressor.ui.more.MoreViewModel;
import com.tormero.videocompressor.ui.output.OutputViewModel;
import com.tormero.videocompressor.ui.output.allOutput.AllOutputViewModel;
import com.tormero.videocompressor.ui.output.audioOutput.AudioOutputViewModel;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsViewModel;
import com.tormero.videocompressor.ui.output.videoOutput.VideoOutputViewModel;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonViewModel;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppViewModel;
import com.tormero.videocompressor.ui.premiumApp.alreadyPremiumApp.AlreadyPremiumAppViewModel;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.ContainerViewModel;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFilesViewModel;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFolderViewModel;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel;
import com.tormero.videocompressor.ui.videoPlayer.MediaPlayerViewModel;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimViewModel;
import com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewViewModel;

import com.google.common.collect.ImmutableMap;

import fixedsize.FixedSizeCompressionCalculator;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import java.util.Map;

import javax.inject.Provider;

/**
 * These providers get no DoubleCheck wrapper, so every get call builds a new view model together
 * with new per-model helpers.
 */
public final class ViewModelCImpl extends BaseComponent {
  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public final ViewModelCImpl viewModelCImpl = this;

  /**
   * Filled only by initialize; read later by getProviders, so getProviders before construction
   * ends would put nulls in the map.
   */
  public Provider<VelneRaViewModel> velneRaProvider;

  public Provider<AllOutputViewModel> allOutputProvider;

  public Provider<AlreadyPremiumAppViewModel> alreadyPremiumAppProvider;

  public Provider<AudioOutputViewModel> audioOutputProvider;

  public Provider<BaseAndroidViewModel> baseAndroidViewModelProvider;

  public Provider<BaseViewModel> baseViewModelProvider;

  public Provider<BitRateOptionViewModel> bitRateOptionProvider;

  public Provider<CompressViewModel> compressProvider;

  public Provider<ContainerViewModel> containerProvider;

  public Provider<ConvertViewModel> convertProvider;

  public Provider<FrameRateOptionViewModel> frameRateOptionProvider;

  public Provider<HomeViewModel> homeProvider;

  public Provider<MediaPlayerViewModel> mediaPlayerProvider;

  public Provider<MoreViewModel> moreProvider;

  public Provider<OutputComparisonViewModel> outputComparisonProvider;

  public Provider<OutputDetailsViewModel> outputDetailsProvider;

  public Provider<OutputViewModel> outputProvider;

  public Provider<PremiumAppViewModel> premiumAppProvider;

  public Provider<QualityCompressViewModel> qualityCompressProvider;

  public Provider<QuickCompressViewModel> quickCompressProvider;

  public Provider<ResolutionCompressViewModel> resolutionCompressProvider;

  public Provider<ResolutionOptionViewModel> resolutionOptionProvider;

  public Provider<VideoFilesViewModel> videoFilesProvider;

  public Provider<VideoFolderViewModel> videoFolderProvider;

  public Provider<VideoOutputViewModel> videoOutputProvider;

  public Provider<VideoPickerViewModel> videoPickerProvider;

  public Provider<VideoProcessingViewModel> videoProcessingProvider;

  public Provider<VideoToAudioViewModel> videoToAudioProvider;

  public Provider<VideoTrimPreviewViewModel> videoTrimPreviewProvider;

  public Provider<VideoTrimViewModel> videoTrimProvider;

  public ViewModelCImpl(SingletonCImpl singletonCImpl,
      ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
      ActivityRetainedComponentBuilder activityRetainedComponentBuilderParam) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;

    // Runs from the constructor, so every provider field is set before the component is handed
    // out.
    initialize(savedStateHandleParam, activityRetainedComponentBuilderParam);

  }

  @SuppressWarnings("unchecked")
  private void initialize(final SavedStateHandle savedStateHandleParam,
      final ActivityRetainedComponentBuilder activityRetainedComponentBuilderParam) {
    // The same singleton is passed both directly and inside this component, so singletonCImpl and
    // viewModelCImpl.singletonCImpl in get are one object. The id here must match the case for the
    // field's type, e.g. 0 builds VelneRaViewModel.
    this.velneRaProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);

    this.allOutputProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);

    this.alreadyPremiumAppProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);

    this.audioOutputProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);

    this.baseAndroidViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);

    this.baseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);

    this.bitRateOptionProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);

    this.compressProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);

    this.containerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);

    this.convertProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);

    this.frameRateOptionProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);

    this.homeProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);

    this.mediaPlayerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);

    this.moreProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);

    this.outputComparisonProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);

    this.outputDetailsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);

    this.outputProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);

    this.premiumAppProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);

    this.qualityCompressProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);

    this.quickCompressProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);

    this.resolutionCompressProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);

    this.resolutionOptionProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);

    this.videoFilesProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);

    this.videoFolderProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);

    this.videoOutputProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);

    this.videoPickerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);

    this.videoProcessingProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);

    this.videoToAudioProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);

    this.videoTrimPreviewProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);

    // Ids 0 to 29 are in order and cover every case in get, so no provider reaches the default
    // branch.
    this.videoTrimProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
  }

  // Maps view model class names to their providers.
  @Override
  @SuppressWarnings("unchecked")
  public Map<String, Provider<ViewModel>> getProviders() {
    // The raw builder plus the unchecked annotation let providers of specific view model types be
    // stored as Provider<ViewModel>. The expected size 30 matches the number of put calls below.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(30);
    // Keys are full class names, so renaming or moving a view model class means changing its
    // string here, or lookups for it find no provider. ImmutableMap.Builder.build throws
    // IllegalArgumentException on a duplicate key, so each name must appear once.
    builder.put("com.tormero.videocompressor.ui.velneRa.VelneRaViewModel", velneRaProvider);
    builder.put("com.tormero.videocompressor.ui.output.allOutput.AllOutputViewModel", allOutputProvider);
    builder.put("com.tormero.videocompressor.ui.premiumApp.alreadyPremiumApp.AlreadyPremiumAppViewModel", alreadyPremiumAppProvider);
    builder.put("com.tormero.videocompressor.ui.output.audioOutput.AudioOutputViewModel", audioOutputProvider);
    builder.put("com.tormero.videocompressor.common.base.BaseAndroidViewModel", baseAndroidViewModelProvider);
    builder.put("com.tormero.videocompressor.common.base.BaseViewModel", baseViewModelProvider);
    builder.put("com.tormero.videocompressor.ui.fastCompress.quality.bitRateOption.BitRateOptionViewModel", bitRateOptionProvider);
    builder.put("com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel", compressProvider);
    builder.put("com.tormero.videocompressor.ui.videoPicker.viewmodel.ContainerViewModel", containerProvider);
    builder.put("com.tormero.videocompressor.ui.convertVideo.ConvertViewModel", convertProvider);
    builder.put("com.tormero.videocompressor.ui.fastCompress.quality.frameRateOption.FrameRateOptionViewModel", frameRateOptionProvider);
    builder.put("com.tormero.videocompressor.ui.home.HomeViewModel", homeProvider);
    builder.put("com.tormero.videocompressor.ui.videoPlayer.MediaPlayerViewModel", mediaPlayerProvider);
    builder.put("com.tormero.videocompressor.ui.more.MoreViewModel", moreProvider);
    builder.put("com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonViewModel", outputComparisonProvider);
    builder.put("com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsViewModel", outputDetailsProvider);
    builder.put("com.tormero.videocompressor.ui.output.OutputViewModel", outputProvider);
    builder.put("com.tormero.videocompressor.ui.premiumApp.PremiumAppViewModel", premiumAppProvider);
    builder.put("com.tormero.videocompressor.ui.fastCompress.quality.QualityCompressViewModel", qualityCompressProvider);
    builder.put("com.tormero.videocompressor.ui.fastCompress.quick.QuickCompressViewModel", quickCompressProvider);
    builder.put("com.tormero.videocompressor.ui.fastCompress.resolution.ResolutionCompressViewModel", resolutionCompressProvider);
    builder.put("com.tormero.videocompressor.ui.fastCompress.quality.resolutionOption.ResolutionOptionViewModel", resolutionOptionProvider);
    builder.put("com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFilesViewModel", videoFilesProvider);
    builder.put("com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFolderViewModel", videoFolderProvider);
    builder.put("com.tormero.videocompressor.ui.output.videoOutput.VideoOutputViewModel", videoOutputProvider);
    builder.put("com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel", videoPickerProvider);
    builder.put("com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel", videoProcessingProvider);
    builder.put("com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel", videoToAudioProvider);
    builder.put("com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewViewModel", videoTrimPreviewProvider);
    builder.put("com.tormero.videocompressor.ui.videoTrimmer.VideoTrimViewModel", videoTrimProvider);
    // A new map is built on each call, but it holds the same provider objects as the fields.
    return builder.build();
  }

  /**
   * Builds one view model per get call, choosing the type by id and filling its dependency fields
   * after construction.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonCImpl singletonCImpl;

    public final ViewModelCImpl viewModelCImpl;

    /**
     * Selects the case in get; must be one of 0 to 29.
     */
    public final int id;

    public SwitchingProvider(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
      this.singletonCImpl = singletonCImpl;
      this.viewModelCImpl = viewModelCImpl;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
      // Each result is cast unchecked to T; a provider whose id points at another type's case
      // fails only where the caller uses the result. Example: the HomeViewModel key maps to
      // homeProvider, id 11, which reaches case 11.
      switch (id) {
        case 0: { // VelneRaViewModel
          // Takes the application from appOf, then gets its own new AppPrefs and EventLogger.
          VelneRaViewModel model = new VelneRaViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.eventLogger = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 1: { // AllOutputViewModel
          // The local is typed BaseViewModel and appPrefs is set through it, so AllOutputViewModel
          // has to stay a subclass of BaseViewModel for this to compile; appPrefs is its only
          // dependency here.
          BaseViewModel model = new AllOutputViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 2: { // AlreadyPremiumAppViewModel
          BaseViewModel model = new AlreadyPremiumAppViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 3: { // AudioOutputViewModel
          BaseViewModel model = new AudioOutputViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 4: { // BaseAndroidViewModel
          // Like case 0, the constructor takes the application, but only appPrefs is filled in
          // afterwards.
          BaseAndroidViewModel model = new BaseAndroidViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 5: { // BaseViewModel
          BaseViewModel model = new BaseViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 6: { // BitRateOptionViewModel
          BaseViewModel model = new BitRateOptionViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 7: { // CompressViewModel
          // The field writes after construction mean these dependencies are not yet set while the
          // constructor runs.
          CompressViewModel model = new CompressViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          // Built directly with no arguments and new per model, unlike the three calculators that
          // follow.
          model.fixedSizeCompressionCalculator = new FixedSizeCompressionCalculator();
          // The three calculators come from the singleton's DoubleCheck providers, so every
          // CompressViewModel made by any component shares the same calculator instances.
          model.bitRateCalculator = viewModelCImpl.singletonCImpl.bitRateCalculatorProvider.get();
          model.resolutionCalculator = viewModelCImpl.singletonCImpl.resolutionCalculatorProvider.get();
          model.frameRateCalculator = viewModelCImpl.singletonCImpl.frameRateCalculatorProvider.get();
          return (T) model;
        }

        case 8: { // ContainerViewModel
          BaseViewModel model = new ContainerViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 9: { // ConvertViewModel
          // Gets the application, a new AppPrefs and a new EventLogger stored in its
          // firebaseEventHelper field.
          ConvertViewModel model = new ConvertViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 10: { // FrameRateOptionViewModel
          BaseViewModel model = new FrameRateOptionViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 11: { // HomeViewModel
          // Only appPrefs and firebaseEventHelper are set on the model.
          HomeViewModel model = new HomeViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          SingletonCImpl.newVideoFetcher(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 12: { // MediaPlayerViewModel
          // No application argument; it gets appPrefs and an EventLogger.
          MediaPlayerViewModel model = new MediaPlayerViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 13: { // MoreViewModel
          BaseViewModel model = new MoreViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 14: { // OutputComparisonViewModel
          // Receives four dependencies, all new for this model.
          OutputComparisonViewModel model = new OutputComparisonViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          // The videoRepository field takes a fresh VideoFetcher.
          model.videoRepository = SingletonCImpl.newVideoFetcher(viewModelCImpl.singletonCImpl);
          // AudioDataFetcher has no helper in SingletonCImpl, so the context is fetched and
          // null-checked here before it is built.
          Context context = ContextModule.provideContext(viewModelCImpl.singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          model.audioDataFetcher = new AudioDataFetcher(context);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 15: { // OutputDetailsViewModel
          // Built with the application; the same dependency set is repeated for OutputViewModel in
          // case 16.
          OutputDetailsViewModel model = new OutputDetailsViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          Context context = ContextModule.provideContext(viewModelCImpl.singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          // OutputFileFetcher is built here from the checked context, not through a SingletonCImpl
          // helper.
          model.outputDataFetchingTask = new OutputFileFetcher(context);
          // fileDeletingTask gets a fresh FileDeleter per model.
          model.fileDeletingTask = SingletonCImpl.newFileDeleter(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 16: { // OutputViewModel
          // Same wiring as case 15: application, AppPrefs, a context-built OutputFileFetcher and a
          // new FileDeleter.
          OutputViewModel model = new OutputViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          Context context = ContextModule.provideContext(viewModelCImpl.singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          model.outputDataFetchingTask = new OutputFileFetcher(context);
          model.fileDeletingTask = SingletonCImpl.newFileDeleter(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 17: { // PremiumAppViewModel
          // Gets appPrefs and an EventLogger, with no application argument.
          PremiumAppViewModel model = new PremiumAppViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 18: { // QualityCompressViewModel
          // Cases 18 to 21, 24 and 28 follow the case 1 pattern: constructed with no arguments,
          // typed BaseViewModel, and given only a new AppPrefs.
          BaseViewModel model = new QualityCompressViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 19: { // QuickCompressViewModel
          BaseViewModel model = new QuickCompressViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 20: { // ResolutionCompressViewModel
          BaseViewModel model = new ResolutionCompressViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 21: { // ResolutionOptionViewModel
          BaseViewModel model = new ResolutionOptionViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 22: { // VideoFilesViewModel
          // Cases 22, 23 and 25 each give the model its own new VideoFetcher in fileFetchingTask.
          VideoFilesViewModel model = new VideoFilesViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.fileFetchingTask = SingletonCImpl.newVideoFetcher(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 23: { // VideoFolderViewModel
          VideoFolderViewModel model = new VideoFolderViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.fileFetchingTask = SingletonCImpl.newVideoFetcher(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 24: { // VideoOutputViewModel
          BaseViewModel model = new VideoOutputViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 25: { // VideoPickerViewModel
          // Like case 22, with an EventLogger added in firebaseEventHelper.
          VideoPickerViewModel model = new VideoPickerViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.fileFetchingTask = SingletonCImpl.newVideoFetcher(viewModelCImpl.singletonCImpl);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 26: { // VideoProcessingViewModel
          // Receives the widest set here: application, AppPrefs, FileDeleter, VideoFetcher, a
          // context-built AudioDataFetcher and an EventLogger, each new for this model.
          VideoProcessingViewModel model = new VideoProcessingViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.fileDeletingTask = SingletonCImpl.newFileDeleter(viewModelCImpl.singletonCImpl);
          model.videoFetcher = SingletonCImpl.newVideoFetcher(viewModelCImpl.singletonCImpl);
          // Same inline context fetch and null check as case 14, needed because AudioDataFetcher
          // is constructed here.
          Context context = ContextModule.provideContext(viewModelCImpl.singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          model.audioDataFetcher = new AudioDataFetcher(context);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 27: { // VideoToAudioViewModel
          // Built with the application, then given a new AppPrefs and EventLogger.
          VideoToAudioViewModel model = new VideoToAudioViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          model.firebaseEventHelper = SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl);
          // Comes from the cached bitRateOptionsProvider, not built per model, so VideoToAudioViewModel
          // instances read the instance that wrapper holds.
          model.audioBitRateOptionRepo = viewModelCImpl.singletonCImpl.bitRateOptionsProvider.get();
          return (T) model;
        }

        case 28: { // VideoTrimPreviewViewModel
          // Only appPrefs is set, through the BaseViewModel-typed local.
          BaseViewModel model = new VideoTrimPreviewViewModel();
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          return (T) model;
        }

        case 29: { // VideoTrimViewModel
          // Built with the application; the rest of its dependencies come after construction.
          VideoTrimViewModel model = new VideoTrimViewModel(SingletonCImpl.appOf(singletonCImpl));
          model.appPrefs = SingletonCImpl.newAppPrefs(viewModelCImpl.singletonCImpl);
          Context context = ContextModule.provideContext(viewModelCImpl.singletonCImpl.contextModule);
          Intrinsics.checkNotNull(context, "context");
          // VideoCompressor is constructed directly from the checked context, so each model gets
          // its own instance.
          model.ffmpegHelper = new VideoCompressor(context);
          // Unlike the other cases, the EventLogger goes in through setHelper rather than a direct
          // field write.
          model.setHelper(SingletonCImpl.newEventLogger(viewModelCImpl.singletonCImpl));
          return (T) model;
        }

        // Any id outside 0 to 29 has no case and throws an AssertionError that carries the id.
        default: throw new AssertionError(id);
      }
    }
  }
}
