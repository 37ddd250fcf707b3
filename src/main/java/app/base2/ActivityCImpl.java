/*
 * Component of one activity. Each inject method fills the given screen's fields with helpers bound
 * to this component's activity; the empty methods leave their screen unchanged. navigator,
 * dialogHelper and ratingPopup build a new object on every call, so no two fields or screens share
 * an instance. The class also hands out fragment component builders tied to itself. It gives
 * activities a view-model factory builder whose keys come from building a view-model component.
 */
package app.base2;

import android.app.Activity;

import app.base.BaseActivity;
import app.common.DialogHelper;
import app.common.Navigator;
import app.common.PermissionChecker;
import app.hilt.factory.HiltViewModelFactories;
import app.rating.RatingPopup;
import app.rating.RatingPrefs;

import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;
import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;
import com.tormero.videocompressor.ui.home.HomeActivity;
import com.tormero.videocompressor.ui.more.AboutAppActivity;
import com.tormero.videocompressor.ui.more.MoreActivity;
import com.tormero.videocompressor.ui.more.openSourceLibraryAttribution.OpenSourceLibraryAttributionActivity;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoPlayer.MediaPlayerActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerBaseActivity;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;
import com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import helpers.InternetConnectivityChecker;

import options.FrameRateOptionRepo;
import options.ResolutionOptionRepo;

/**
 * Component of one activity: sets each screen's injected fields. The helpers (navigator, dialog
 * helper, ...) are new per injection and bound to this activity.
 */
public final class ActivityCImpl extends ApplicationEntryPoints implements ActivityComponent {
  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  /**
   * Alias of this, handed to fragment builders so FragmentCImpl can reuse navigator and
   * getFactoryBuilder.
   */
  public final ActivityCImpl activityCImpl = this;

  public final Activity activity;

  public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
      Activity activity) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activity = activity;
  }

  /**
   * Casts the stored activity to BaseActivity. An activity that does not extend it fails here with
   * ClassCastException.
   */
  public Navigator navigator() {
    return new Navigator((BaseActivity) activity);
  }

  public DialogHelper dialogHelper() {
    return new DialogHelper(activity);
  }

  /**
   * The popup gets a navigator of its own, separate from any navigator the screen receives, plus
   * new RatingPrefs.
   */
  public RatingPopup ratingPopup() {
    return new RatingPopup(activity, new RatingPrefs(activity), navigator());
  }

  @Override
  public HiltViewModelFactories.FactoryBuilder getFactoryBuilder() {
    // A view-model component is built from this builder just to read its provider keys. The same
    // builder then goes to the factory, which creates the actual view models.
    ViewModelCBuilder viewModelCBuilder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, null);
    // The keys are the names of the view models the view model component provides.
    return new HiltViewModelFactories.FactoryBuilder(SingletonCImpl.appOf(singletonCImpl),
        ((ViewModelCImpl) viewModelCBuilder.build()).getProviders().keySet(), viewModelCBuilder);
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call gives a new builder. Each fragment component keeps this activity component, so
    // fragment navigators open screens from the host activity.
    return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
  }

  /**
   * Both option repos are created new for each injection.
   */
  @Override
  public void inject(VelneRaActivity velneRaActivity) {
    velneRaActivity.activityNavigator = navigator();
    velneRaActivity.dialogHelper = dialogHelper();
    velneRaActivity.frameRateOptionRepo = new FrameRateOptionRepo();
    velneRaActivity.resolutionOptionRepo = new ResolutionOptionRepo();
  }

  @Override
  public void inject(ConvertActivity activity) {
    activity.dialogHelper = dialogHelper();
    activity.activityNavigator = navigator();
  }

  @Override
  public void onActivityReady(FastCompressActivity fastCompressActivity) {
    fastCompressActivity.dialogHelper = dialogHelper();
    fastCompressActivity.navigator = navigator();
  }

  @Override
  public void navigateHome(HomeActivity activity) {
    // HomeActivity gets the rating popup, which carries its own navigator, in addition to
    // activityNavigator.
    activity.ratingDialogShowingTask = ratingPopup();
    // Built on this component's activity, cast to BaseActivity as in navigator, not on the
    // parameter.
    activity.permissionHelper = new PermissionChecker((BaseActivity) this.activity);
    activity.activityNavigator = navigator();
  }

  /**
   * Sets nothing, so the AboutAppActivity passed in is left as it is.
   */
  @Override
  public void attachAboutApp(AboutAppActivity activity) {
  }

  @Override
  public void attachMoreActivity(MoreActivity activity) {
    activity.activityNavigator = navigator();
  }

  @Override
  public void inject(OpenSourceLibraryAttributionActivity activity) {
  }

  /**
   * OutputActivity's navigator is stored in its field named helper.
   */
  @Override
  public void injectActivity(OutputActivity activity) {
    activity.helper = navigator();
    activity.dialogHelper = dialogHelper();
  }

  @Override
  public void onReady(OutputDetailsActivity activity) {
    activity.activityNavigator = navigator();
    activity.dialogHelper = dialogHelper();
  }

  @Override
  public void inject(PremiumAppActivity activity) {
    activity.activityNavigator = navigator();
    // Unlike the other helpers, the connectivity checker is built on the screen passed in, not on
    // this component's activity.
    activity.internetConnectivityChecker = new InternetConnectivityChecker(activity);
  }

  @Override
  public void inject(VideoPickerActivity activity) {
    activity.activityNavigator = navigator();
    activity.dialogHelper = dialogHelper();
  }

  @Override
  public void inject(VideoProcessingActivity activity) {
    activity.dialogHelper = dialogHelper();
    activity.activityNavigator = navigator();
    // The rating popup goes into the field named helper.
    activity.helper = ratingPopup();
  }

  @Override
  public void inject(MediaPlayerActivity mediaPlayerActivity) {
    mediaPlayerActivity.activityNavigator = navigator();
  }

  @Override
  public void inject(OutputComparisonActivity outputComparisonActivity) {
    outputComparisonActivity.activityNavigator = navigator();
  }

  @Override
  public void inject(VideoToAudioActivity videoToAudioActivity) {
    videoToAudioActivity.dialogHelper = dialogHelper();
    videoToAudioActivity.activityNavigator = navigator();
  }

  /**
   * Sets nothing. The two trimmer variants below each have their own method.
   */
  @Override
  public void injectInto(VideoTrimmerBaseActivity activity) {
  }

  /**
   * Unlike the variant without compression, this one also receives new resolution and frame-rate
   * repos.
   */
  @Override
  public void injectInto(VideoTrimmerWithCompression activity) {
    activity.dialogHelper = dialogHelper();
    activity.activityNavigator = navigator();
    activity.resolutionOptionRepo = new ResolutionOptionRepo();
    activity.frameRateOptionRepo = new FrameRateOptionRepo();
  }

  @Override
  public void injectInto(VideoTrimmerWithoutCompression activity) {
    activity.activityNavigator = navigator();
    activity.dialogHelper = dialogHelper();
  }

  @Override
  public void injectActivity(VideoTrimPreviewActivity activity) {
  }
}
