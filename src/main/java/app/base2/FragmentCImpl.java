/*
 * Component of one fragment or dialog. Each inject method fills its target's fields; the empty
 * methods leave their target unchanged. Navigators come from the host ActivityCImpl, so a fragment
 * opens screens from its own activity. Preferences and event loggers are created new on each call
 * through SingletonCImpl.
 */
package app.base2;

import androidx.fragment.app.Fragment;

import app.audio.output.AudioOutputFragment;
import app.compress.ui.QuickCompressFragment;
import app.dialogs.RemoveWatermarkDialog;
import app.dialogs.UpgradeDialog;
import app.dialogs.VolumeOptionSheet;
import app.hilt.factory.HiltViewModelFactories;
import app.output.fragment.OutputFragment;
import alloutput.AllFragment;
import app.quality.QualityCompressFragment;
import app.resolution.ResolutionOptionFragment;
import app.timepicker.TimeDurationPickerDialog;
import app.ui.resolution.ResolutionCompressFragment;
import app.video.folder.ContainerFragment;
import app.video.folder.VideoFilesFragment;
import app.video.folder.VideoFolderFragment;

import dagger.hilt.android.components.FragmentComponent;

import options.FrameRateOptionRepo;
import options.ResolutionOptionRepo;

import ui.bitrate.BitRateOptionsSheet;
import ui.framerate.FrameRateOptionFragment;

/** Component of one fragment or dialog: sets its injected fields. */
public final class FragmentCImpl extends BaseActivity implements FragmentComponent {
  public final SingletonCImpl singletonCImpl;

  public final ActivityRetainedCImpl activityRetainedCImpl;

  public final ActivityCImpl activityCImpl;

  public final Fragment fragment;

  public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
      ActivityCImpl activityCImpl, Fragment fragment) {
    this.singletonCImpl = singletonCImpl;
    this.activityRetainedCImpl = activityRetainedCImpl;
    this.activityCImpl = activityCImpl;
    this.fragment = fragment;
  }

  @Override
  public HiltViewModelFactories.FactoryBuilder getFactoryBuilder() {
    // Delegates to the activity component, so fragments and their activity share one key set. A
    // new factory builder is made on each call.
    return activityCImpl.getFactoryBuilder();
  }

  @Override
  public void injectFrameRateOptionFragment(FrameRateOptionFragment frameRateOptionFragment) {
  }

  @Override
  public void injectResolutionOptionFragment(ResolutionOptionFragment frag) {
  }

  @Override
  public void onPopupReady(RemoveWatermarkDialog removeWatermarkDialog) {
    // Both dialogs get a new AppPrefs and a new event logger for each injection.
    removeWatermarkDialog.cacheHelper = SingletonCImpl.newAppPrefs(singletonCImpl);
    removeWatermarkDialog.firebaseEventHelper = SingletonCImpl.newEventLogger(singletonCImpl);
  }

  @Override
  public void onShow(UpgradeDialog dialog) {
    dialog.cacheHelper = SingletonCImpl.newAppPrefs(singletonCImpl);
    dialog.firebaseEventHelper = SingletonCImpl.newEventLogger(singletonCImpl);
  }

  @Override
  public void inject(VolumeOptionSheet sheet) {
  }

  @Override
  public void injectQualityCompressFragment(QualityCompressFragment fragment) {
    // The only fragment here that also gets new resolution and frame-rate repos.
    fragment.activityNavigator = activityCImpl.navigator();
    fragment.frameRateOptionRepo = new FrameRateOptionRepo();
    fragment.resolutionOptionRepo = new ResolutionOptionRepo();
  }

  @Override
  public void onFragmentReady(QuickCompressFragment fragment) {
    fragment.activityNavigator = activityCImpl.navigator();
  }

  @Override
  public void inject(ResolutionCompressFragment fragment) {
    fragment.activityNavigator = activityCImpl.navigator();
  }

  @Override
  public void inject(AudioOutputFragment fragment) {
    fragment.activityNavigator = activityCImpl.navigator();
  }

  @Override
  public void inject(OutputFragment fragment) {
    fragment.activityNavigator = activityCImpl.navigator();
  }

  @Override
  public void inject(AllFragment fragment) {
    // AllFragment reaches this from onAttach through its injected flag, so the navigator is set
    // once per fragment instance.
    fragment.activityNavigator = activityCImpl.navigator();
  }

  /**
   * Sets nothing, like the other empty methods in this class.
   */
  @Override
  public void injectContainerFragment(ContainerFragment fragment) {
  }

  @Override
  public void bind(VideoFilesFragment fragment) {
    fragment.activityNavigator = activityCImpl.navigator();
  }

  @Override
  public void onFragmentBound(VideoFolderFragment fragment) {
  }

  @Override
  public void inject(BitRateOptionsSheet bitRateOptionsSheet) {
  }

  @Override
  public void inject(ui.base.BitRateOptionFragment bitRateOptionFragment) {
  }

  @Override
  public void injectFragment(app.bitrate.BitRateFragment bitRateFragment) {
  }

  /**
   * Written fully qualified because ui.framerate.FrameRateOptionFragment is imported under the
   * same simple name. The two injectFragment overloads differ only by parameter type.
   */
  @Override
  public void injectFragment(frameRate.FrameRateOptionFragment frameRateOptionFragment) {
  }

  @Override
  public void inject(TimeDurationPickerDialog dialog) {
  }
}
