/*
 * Handles every option tap on the Quality screen, with the type fixed at construction choosing the
 * action: swapping the percentage and fixed-value panels, opening a bottom sheet for volume,
 * codec, format, speed, frame rate, bit rate or resolution, toggling mute, or launching the
 * trimmer screen. Each sheet is built fresh, given the fragment or one of its listener fields as
 * its callback, and shown in the fragment's parent fragment manager, so choices flow back through
 * those callbacks rather than through this class. Direct writes go to fields of the fragment's
 * CompressViewModel, and reading an unset lateinit viewBinding or compressViewModel throws.
 */
package app.quality;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.velrazo.CodecOptionSheet;
import app.dialogs.VolumeOptionSheet;
import app.ui.binding.TrimControlsBinding;
import databinding.QualityCompressFragmentBinding;
import app.ui.resolution2.ResolutionOptionFragment;
import zennetor.FormatOptionSheet;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.SpeedOption;
import ui.base.BitRateOptionFragment;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;
import frameRate.FrameRateOptionFragment;
import ui.speed.SpeedOptionBottomSheet;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;


public final class OptionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values 0 to 9 have their own case and every other value,
     * negatives included, takes the trimmer launch in default.
     */
    public final int type;
    /**
     * Fragment supplying the binding, the view model, the listener fields and the fragment manager
     * for every case.
     */
    public final QualityCompressFragment owner;

    public OptionClickListener(QualityCompressFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Branches re-read viewBinding and compressViewModel before most uses; where either was
        // never set, Kotlin's runtime helper throws UninitializedPropertyAccessException.
        switch (type) {
            // Percentage option: shows its panel, hides the fixed-value one, re-syncs the
            // checkboxes and sets mode 3, the same value each slider listener sets.
            case 0: {
                QualityCompressFragment owner = (QualityCompressFragment) this.owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                QualityCompressFragmentBinding binding = owner.viewBinding;
                if (binding != null) {
                    binding.percentageOptionContainer.setVisibility(View.VISIBLE);
                    binding = owner.viewBinding;
                    if (binding != null) {
                        binding.fixedValueOptionContainer.setVisibility(View.GONE);
                        owner.syncCheckBoxes();
                        CompressViewModel viewModel = owner.compressViewModel;
                        if (viewModel != null) {
                            viewModel.compressMode = 3;
                            binding = owner.viewBinding;
                            if (binding != null) {
                                // Slider positions are read now and copied together, so all three
                                // factors match the sliders at the moment of the tap.
                                int progressTrim = binding.frameRateSeekbar.getProgress();
                                binding = owner.viewBinding;
                                if (binding != null) {
                                    int progressVol = binding.bitRateSeekbar.getProgress();
                                    binding = owner.viewBinding;
                                    if (binding != null) {
                                        int progressSpeed = binding.resolutionSeekbar.getProgress();
                                        viewModel = owner.compressViewModel;
                                        if (viewModel != null) {
                                            // The frame-rate slider feeds frameRateFactor, the
                                            // bit-rate slider bitRateFactor and the resolution
                                            // slider scaleFactor; sliders at 80, 50 and 100 give
                                            // 0.8, 0.5 and 1.0.
                                            viewModel.frameRateFactor = (double) progressTrim / 100.0;
                                            viewModel.bitRateFactor = (double) progressVol / 100.0;
                                            viewModel.scaleFactor = (double) progressSpeed / 100.0;
                                        } else {
                                            String propertyName = "compressViewModel";
                                            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                                        }
                                    } else {
                                        String propertyName = "viewBinding";
                                        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                                    }
                                } else {
                                    String propertyName = "viewBinding";
                                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                                }
                            } else {
                                String propertyName = "viewBinding";
                                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                            }
                        } else {
                            String propertyName = "compressViewModel";
                            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                        }
                    } else {
                        String propertyName = "viewBinding";
                        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    }
                } else {
                    String propertyName = "viewBinding";
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                }
                return;
            }
            // Volume sheet: opened with the model's current volume percentage, so it starts from
            // the stored value.
            case 1: {
                QualityCompressFragment owner1 = (QualityCompressFragment) owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(owner1, "this$0");
                VolumeOptionSheet.VolumeChangeListener volumeListener = owner1.volumeChangeListener;
                CompressViewModel viewModel = owner1.compressViewModel;
                if (viewModel != null) {
                    int volumePercentage = viewModel.volumePercentage;
                    Intrinsics.checkNotNullParameter(volumeListener, "listener");
                    // Each open logs the starting volume at error level under the tag
                    // VideoVolumeOptionBottomSheet.
                    Log.e("VideoVolumeOptionBottomSheet", "newInstance: withInitialVolume : " + volumePercentage);
                    Bundle bundle = new Bundle();
                    VolumeOptionSheet volumeSheet = new VolumeOptionSheet();
                    volumeSheet.setArguments(bundle);
                    // The value sits under existing_volume_percentage; the Bundle was already
                    // attached above and the sheet keeps that same object, so the later put still
                    // reaches it.
                    bundle.putInt("existing_volume_percentage", volumePercentage);
                    // Changes come back through the fragment's volumeChangeListener, not
                    // through the fragment itself.
                    volumeSheet.listener = volumeListener;
                    // The tag video_volume_option_bottom_sheet identifies this sheet in the parent
                    // fragment manager.
                    volumeSheet.show(owner1.fragmentManager(), "video_volume_option_bottom_sheet");
                } else {
                    String propertyName = "compressViewModel";
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                }
                break;
            }
            // Fixed-value option: swaps the panels and checkbox states opposite to case 0, but
            // leaves compressMode and the three factors untouched.
            case 2: {
                QualityCompressFragment fragment = owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                QualityCompressFragmentBinding binding = fragment.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    // The helper always throws, so throw null is never reached; it only marks that
                    // the branch ends here.
                    throw null;
                }
                binding.fixedValueOptionContainer.setVisibility(View.VISIBLE);
                binding = fragment.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.percentageOptionContainer.setVisibility(View.GONE);
                binding = fragment.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // The checkboxes are set directly rather than through syncCheckBoxes, so
                // fixed-value ends checked and percentage unchecked.
                binding.percentageCheckBox.setChecked(false);
                binding = fragment.viewBinding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                binding.fixedValueCheckBox.setChecked(true);
                return;
            }
            // Codec sheet: the fragment is its listener, and the model's current codec is handed
            // in as the preselected option.
            case 3: {
                QualityCompressFragment fragment = owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompressViewModel viewModel = fragment.compressViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                CodecOption selectedOption = viewModel.selectedCodecOption;
                // A null selection fails here before any sheet is created.
                Intrinsics.checkNotNullParameter(selectedOption, "selectedCodecOption");
                CodecOptionSheet sheet = new CodecOptionSheet();
                sheet.listener = fragment;
                sheet.selectedCodecOption = selectedOption;
                sheet.show(fragment.fragmentManager(), "CodecOptionBottomSheet");
                return;
            }
            // Format sheet: forConversion is false, the fragment is the listener and the model's
            // current format is preselected.
            case 4: {
                QualityCompressFragment fragment = owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompressViewModel viewModel = fragment.compressViewModel;
                if (viewModel != null) {
                    FormatOption selectedOption = viewModel.selectedFormatOption;
                    Intrinsics.checkNotNullParameter(selectedOption, "selectedFormatOption");

                    Bundle args = new Bundle();
                    args.putBoolean("for_conversion", false);

                    FormatOptionSheet formatOptionSheet = new FormatOptionSheet();
                    formatOptionSheet.listener = fragment;
                    formatOptionSheet.forConversion = false;
                    formatOptionSheet.selectedOption = selectedOption;
                    formatOptionSheet.show(fragment.fragmentManager(), "CodecOptionBottomSheet");
                } else {
                    String propertyName = "compressViewModel";
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                }
                break;
            }
            // Speed sheet, built the same way, preselecting the model's current speed option under
            // the tag speed_option.
            case 5: {
                QualityCompressFragment fragment = owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompressViewModel viewModel = fragment.compressViewModel;
                if (viewModel != null) {
                    SpeedOption speedOption = viewModel.selectedSpeedOption;
                    Intrinsics.checkNotNullParameter(speedOption, "selectedSpeedOption");
                    SpeedOptionBottomSheet bottomSheet = new SpeedOptionBottomSheet();
                    bottomSheet.listener = fragment;
                    bottomSheet.selectedSpeedOption = speedOption;
                    bottomSheet.show(fragment.fragmentManager(), "speed_option");
                } else {
                    String propertyName = "compressViewModel";
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                }
                break;
            }
            // Frame-rate sheet: callbacks go to the fragment's frameRateListener field, not to the
            // fragment itself, and no current value is passed in.
            case 6: {
                QualityCompressFragment owner1 = owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(owner1, "this$0");
                FrameRateOptionFragment.FrameRateSelectListener listener = owner1.frameRateListener;
                // A null listener field fails here before the sheet exists.
                Intrinsics.checkNotNullParameter(listener, "listener");
                FrameRateOptionFragment frameRateOptionFragment = new FrameRateOptionFragment();
                frameRateOptionFragment.listener = listener;
                frameRateOptionFragment.show(owner1.fragmentManager(), "FrameRateOptionFragment");
                break;
            }
            // Bit-rate sheet, built like the frame-rate one with the fragment's bitRateListener
            // field and no preset value.
            case 7: {
                QualityCompressFragment owner1 = owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(owner1, "this$0");
                BitRateOptionFragment.OnBitRateSelectedListener listener = owner1.bitRateListener;
                Intrinsics.checkNotNullParameter(listener, "listener");
                BitRateOptionFragment bitRateOptionFragment = new BitRateOptionFragment();
                bitRateOptionFragment.listener = listener;
                bitRateOptionFragment.show(owner1.fragmentManager(), "BitRateOptionFragment");
                break;
            }
            // Resolution sheet, built the same way with the fragment's resolutionListener field.
            case 8: {
                QualityCompressFragment owner1 = (QualityCompressFragment) owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(owner1, "this$0");
                ResolutionOptionFragment.ResolutionClickListener listener = owner1.resolutionListener;
                Intrinsics.checkNotNullParameter(listener, "listener");
                ResolutionOptionFragment resolutionFragment = new ResolutionOptionFragment();
                resolutionFragment.listener = listener;
                resolutionFragment.show(owner1.fragmentManager(), "ResolutionOptionFragmen");
                break;
            }
            // Mute option: the event is logged on every tap, premium or not, and only premium
            // users actually toggle muteVideo.
            case 9: {
                QualityCompressFragment owner = (QualityCompressFragment) this.owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                CompressViewModel viewModel = owner.compressViewModel;
                if (viewModel != null) {
                    viewModel.logMuteVideoEvent();
                    // Premium status comes from the separate quality view model, not from the
                    // compress view model.
                    if (owner.getQualityViewModel().isPremiumUser()) {
                        viewModel = owner.compressViewModel;
                        if (viewModel != null) {
                            viewModel.toggleMute();
                            QualityCompressFragmentBinding binding = owner.viewBinding;
                            if (binding != null) {
                                // The checkbox is set from the model after the toggle, so box and
                                // model agree after each premium tap.
                                CheckBox muteCheckBox = (AppCompatCheckBox) binding.muteOption.muteCheckBox;
                                viewModel = owner.compressViewModel;
                                if (viewModel != null) {
                                    muteCheckBox.setChecked(viewModel.muteVideo);
                                    return;
                                } else {
                                    String propertyName = "compressViewModel";
                                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                                }
                            } else {
                                String propertyName = "viewBinding";
                                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                            }
                        } else {
                            String propertyName = "compressViewModel";
                            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                        }
                    } else {
                        // Non-premium taps leave the model unchanged, force the box off and show
                        // the upgrade dialog with the argument -1.
                        QualityCompressFragmentBinding binding = owner.viewBinding;
                        if (binding != null) {
                            ((AppCompatCheckBox) binding.muteOption.muteCheckBox).setChecked(false);
                            owner.showUpgradeDialog(-1);
                        } else {
                            String propertyName = "viewBinding";
                            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                        }
                    }
                    return;
                } else {
                    String propertyName = "compressViewModel";
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    return;
                }
            }
            // Trimmer launch for every type outside 0 to 9: logs the compress event, then starts
            // the trimmer screen through the fragment's result launcher.
            default: {
                QualityCompressFragment owner = (QualityCompressFragment) this.owner;
                int defaultId = QualityCompressFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                CompressViewModel viewModel = owner.compressViewModel;
                if (viewModel != null) {
                    viewModel.logCompressEvent();
                    // hostContext uses requireContext, so this throws when no context is
                    // available.
                    Intent intent = new Intent(owner.hostContext(), VideoTrimmerWithoutCompression.class);
                    ActivityResultLauncher<Intent> launcher = owner.activityResultLauncher;
                    // With no launcher set, nothing starts, although the event has already been
                    // logged.
                    if (launcher != null) {
                        launcher.launch(intent, null);
                    }
                    return;
                } else {
                    String propertyName = "compressViewModel";
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                    return;
                }
            }
        }
    }
}
