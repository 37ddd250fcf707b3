/*
 * One click listener class serves six option views, and the index fixed at construction picks the
 * action. Indices 0 to 2 open a codec, format or speed bottom sheet seeded with the current choice
 * from the owner fragment's CompressViewModel, with the fragment as the sheet's listener. Index 3
 * toggles mute for premium users and otherwise resets the checkbox and shows an upgrade dialog.
 * Index 4 starts the trimmer activity through the fragment's result launcher, and any other index
 * opens the volume sheet. Every sheet is shown on the fragment's parent fragment manager.
 */
package app.ui.resolution;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.velrazo.CodecOptionSheet;
import options.MuteOptionBinding;
import app.dialogs.VolumeOptionSheet;
import zennetor.FormatOptionSheet;
import ui.speed.SpeedOptionBottomSheet;

import app.ui.binding.ResolutionCompressFragmentBinding;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

public final class OptionClickListener implements View.OnClickListener {
    // which option it is (e.g. codec, format, speed, etc.)
    public final int index;

    // “outer” reference to the owner fragment
    public final ResolutionCompressFragment owner;

    /**
     * The index decides the branch in onClick; 0 to 4 have their own cases and any other value,
     * negative ones included, opens the volume sheet.
     */
    public OptionClickListener(ResolutionCompressFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View clickedView) {
        switch (index) {
            case 0: {
                // Codec option
                ResolutionCompressFragment outerFragment = owner;

                CompressViewModel compressViewModel = outerFragment.compressViewModel;

                // The current codec is handed to the sheet so it opens with that choice already
                // set.
                CodecOption option = compressViewModel.selectedCodecOption;

                CodecOptionSheet sheet = new CodecOptionSheet();
                // With the fragment as listener, the user's pick is reported back to the fragment.
                sheet.listener = outerFragment;
                sheet.selectedCodecOption = option;
                sheet.show(
                        outerFragment.getParentFragmentManager(),
                        "CodecOptionBottomSheet"
                );
                break;
            }

            case 1: {
                // Format option
                ResolutionCompressFragment outerFragment = owner;

                CompressViewModel vm = outerFragment.compressViewModel;

                FormatOption formatOption = vm.selectedFormatOption;

                // the bundle is filled but never attached to the sheet
                Bundle bundle = new Bundle();
                bundle.putBoolean("for_conversion", false);

                FormatOptionSheet formatOptionSheet = new FormatOptionSheet();
                formatOptionSheet.listener = outerFragment;
                formatOptionSheet.forConversion = false;
                formatOptionSheet.selectedOption = formatOption;
                formatOptionSheet.show(
                        outerFragment.getParentFragmentManager(),
                        "CodecOptionBottomSheet"
                );
                break;
            }

            case 2: {
                // Speed option
                ResolutionCompressFragment outerFragment = owner;

                CompressViewModel vm = outerFragment.compressViewModel;

                SpeedOption speedOption = vm.selectedSpeedOption;

                SpeedOptionBottomSheet speedSheet = new SpeedOptionBottomSheet();
                // As with the other sheets, the fragment gets the chosen speed through the
                // listener field.
                speedSheet.listener = outerFragment;
                speedSheet.selectedSpeedOption = speedOption;
                speedSheet.show(
                        outerFragment.getParentFragmentManager(),
                        "speed_option"
                );
                break;
            }

            case 3: {
                // Mute video option
                ResolutionCompressFragment outerFragment = owner;

                CompressViewModel vm = outerFragment.compressViewModel;

                // The event is logged before the premium check, so taps by non-premium users are
                // counted too.
                vm.logMuteVideoEvent();

                if (outerFragment.getResolutionViewModel().isPremiumUser()) {
                    vm.toggleMute();

                    ResolutionCompressFragmentBinding binding = outerFragment.viewBinding;

                    MuteOptionBinding muteBinding =
                            binding.muteOption;
                    AppCompatCheckBox cbMuteVideo = muteBinding.muteCheckBox;
                    // The checkbox is set from the view model after the toggle, so the view shows
                    // the model's state rather than whatever the click did to the box.
                    cbMuteVideo.setChecked(vm.muteVideo);
                } else {
                    ResolutionCompressFragmentBinding binding = outerFragment.viewBinding;

                    MuteOptionBinding muteBinding =
                            binding.muteOption;
                    // For non-premium users the box is forced off so mute never looks enabled
                    // without the toggle.
                    muteBinding.muteCheckBox.setChecked(false);

                    outerFragment.showUpgradeDialog(-1);
                }
                break;
            }

            case 4: {
                // Trim option
                ResolutionCompressFragment outerFragment = owner;

                CompressViewModel vm = outerFragment.compressViewModel;
                // The event is logged even when no launcher is set and nothing is launched.
                vm.logCompressEvent();

                Intent intent = new Intent(
                        outerFragment.requireContext(),
                        VideoTrimmerWithoutCompression.class
                );
                ActivityResultLauncher<Intent> launcher = outerFragment.resultLauncher;
                // With no registered launcher the tap only logs; the trimmer result comes back
                // through this launcher to the fragment.
                if (launcher != null) {
                    launcher.launch(intent, null);
                }
                break;
            }

            default: {
                // Volume option
                ResolutionCompressFragment outerFragment = owner;

                // The volume sheet reports to volumeChangeListener, unlike the other sheets, which
                // report to the fragment itself.
                VolumeOptionSheet.VolumeChangeListener listener =
                        outerFragment.volumeChangeListener;

                CompressViewModel vm = outerFragment.compressViewModel;
                // The stored percentage becomes the sheet's starting volume, for example 100 opens
                // the sheet at 100.
                int volumePercentage = vm.volumePercentage;

                Log.e(
                        "VideoVolumeOptionBottomSheet",
                        "newInstance: withInitialVolume : " + volumePercentage
                );

                // The key is put after setArguments; this works because the AndroidX Fragment
                // keeps the same Bundle object, so the later putInt still reaches the sheet.
                Bundle args = new Bundle();
                // instantiate the sheet:
                VolumeOptionSheet volumeSheet = new VolumeOptionSheet();
                // set its arguments:
                volumeSheet.setArguments(args);
                // Then “existing_volume_percentage”:
                args.putInt("existing_volume_percentage", volumePercentage);
                // then set listener
                volumeSheet.listener = listener;

                volumeSheet.show(
                        outerFragment.getParentFragmentManager(),
                        "video_volume_option_bottom_sheet"
                );
                break;
            }
        }
    }
}
