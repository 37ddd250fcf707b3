/*
 * Handles clicks on every option control of the quick-compress screen, and the action number picks
 * the branch: 0 codec sheet, 1 format sheet, 2 speed sheet, 3 custom file size dialog, 4 mute
 * toggle, 5 trimmer screen, and any other value the volume sheet. Most branches read the current
 * choice from the fragment's compressViewModel and pass the fragment, or one of its listeners, to
 * the sheet, so the user's new choice comes back to the fragment. compressViewModel must be set
 * before any click except the file size one, or the click throws
 * UninitializedPropertyAccessException before anything is shown.
 */
package app.compress.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

import app.velrazo.CodecOptionSheet;
import app.dialogs.VolumeOptionSheet;
import app.ui.binding.InputFormBinding;
import options.MuteOptionBinding;
import zennetor.FormatOptionSheet;
import ui.filesize.CommonFileSizeAdapter;
import ui.filesize.CustomFileSizeDialog;
import ui.filesize.DialogButtonClickListener;
import ui.speed.SpeedOptionBottomSheet;

import kotlin.jvm.internal.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; values 0 to 5 have their own branch, and every other value, negatives
     * included, falls to the volume sheet in the default branch.
     */
    public final int action;
    public final QuickCompressFragment fragment;

    public OptionClickListener(QuickCompressFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    // action selects which option control of the fragment was clicked
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                QuickCompressFragment fragment = this.fragment;
                int defaultIndex = QuickCompressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompressViewModel compressViewModel = fragment.compressViewModel;
                // A null view model means the lateinit property was never set; the throw stops the
                // click before a sheet is built.
                if (compressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                CodecOption codecOption = compressViewModel.selectedCodecOption;
                // Throws if the view model holds no selected codec, so the sheet always starts
                // with a selection.
                Intrinsics.checkNotNullParameter(codecOption, "selectedCodecOption");
                CodecOptionSheet codecOptionSheet = new CodecOptionSheet();
                // The fragment receives the chosen codec through this listener field; the current
                // option lets the sheet mark what is already selected.
                codecOptionSheet.listener = fragment;
                codecOptionSheet.selectedCodecOption = codecOption;
                // Shown on the parent fragment manager under the tag "codec_option".
                codecOptionSheet.show(fragment.getParentFragmentManager(), "codec_option");
                return;
            }
            case 1: {
                QuickCompressFragment fragment = this.fragment;
                int defaultIndex = QuickCompressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompressViewModel compressViewModel = fragment.compressViewModel;
                if (compressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                FormatOption formatOption = compressViewModel.selectedFormatOption;
                Intrinsics.checkNotNullParameter(formatOption, "selectedFormatOption");
                Bundle bundle = new Bundle();
                bundle.putBoolean("for_conversion", false);
                FormatOptionSheet formatOptionSheet = new FormatOptionSheet();
                formatOptionSheet.listener = fragment;
                // forConversion is set directly to false on the sheet's field.
                formatOptionSheet.forConversion = false;
                // The current format is handed over so the sheet can mark it, and the fragment
                // gets the new choice through the listener set above.
                formatOptionSheet.selectedOption = formatOption;
                formatOptionSheet.show(fragment.getParentFragmentManager(), "format_option");
                return;
            }
            case 2: {
                QuickCompressFragment fragment = this.fragment;
                int defaultIndex = QuickCompressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompressViewModel compressViewModel = fragment.compressViewModel;
                if (compressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                SpeedOption speedOption = compressViewModel.selectedSpeedOption;
                // Throws if the view model holds no selected speed; the sheet is then shown with
                // that speed marked and the fragment as listener.
                Intrinsics.checkNotNullParameter(speedOption, "selectedSpeedOption");
                SpeedOptionBottomSheet speedOptionBottomSheet = new SpeedOptionBottomSheet();
                speedOptionBottomSheet.listener = fragment;
                speedOptionBottomSheet.selectedSpeedOption = speedOption;
                speedOptionBottomSheet.show(fragment.getParentFragmentManager(), "speed_option");
                return;
            }
            case 3: {
                QuickCompressFragment fragment = this.fragment;
                int defaultIndex = QuickCompressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This branch builds the file size dialog by hand and does not read
                // compressViewModel; the fragment's customSizeListener receives the size the user
                // enters.
                CustomFileSizeDialog fileSizeDialog = new CustomFileSizeDialog(fragment.requireContext(), fragment.customSizeListener);
                // Inflated with a null parent and without attaching, because the alert dialog
                // builder attaches the view when setView is called below.
                View dialogView = LayoutInflater.from(fileSizeDialog.context).inflate(R.layout.file_size_dialog_layout, null, false);
                Intrinsics.checkNotNullExpressionValue(dialogView, "from(context).inflate(R.\u2026alog_layout, null, false)");
                fileSizeDialog.dialogView = dialogView;
                ((TextView) dialogView.findViewById(R.id.proceedButton)).setOnClickListener(new DialogButtonClickListener(fileSizeDialog, 0));
                // dialogView is read back from the dialog before each lookup, and a null value
                // throws as an uninitialized property, so every step works on the view stored in
                // the dialog.
                dialogView = fileSizeDialog.dialogView;
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                ((TextView) dialogView.findViewById(R.id.cancelButton)).setOnClickListener(new DialogButtonClickListener(fileSizeDialog, 1));
                dialogView = fileSizeDialog.dialogView;
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                ((RecyclerView) dialogView.findViewById(R.id.commonFileSizeOptionList))
                        .setLayoutManager(new LinearLayoutManager(fileSizeDialog.context));
                dialogView = fileSizeDialog.dialogView;
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                ((RecyclerView) dialogView.findViewById(R.id.commonFileSizeOptionList))
                        .setAdapter((CommonFileSizeAdapter) fileSizeDialog.adapter$delegate.getValue());
                dialogView = fileSizeDialog.dialogView;
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                ((ImageView) dialogView.findViewById(R.id.clearIcon)).setOnClickListener(new DialogButtonClickListener(fileSizeDialog, 2));
                dialogView = fileSizeDialog.dialogView;
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                ((TextInputEditText) dialogView.findViewById(R.id.fileSizeInputField)).addTextChangedListener(fileSizeDialog.textWatcher);
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fileSizeDialog.context);
                dialogView = fileSizeDialog.dialogView;
                if (dialogView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                // A new alert dialog is created on every click and stored on the dialog object, so
                // isShowing is false right after create and the dialog is shown.
                fileSizeDialog.alertDialog = builder.setView(dialogView).create();
                if (!fileSizeDialog.alertDialog.isShowing()) {
                    Dialog dialog = fileSizeDialog.alertDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                }
                return;
            }
            case 4: {
                QuickCompressFragment fragment = this.fragment;
                int defaultIndex = QuickCompressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompressViewModel compressViewModel = fragment.compressViewModel;
                if (compressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                // The mute event is logged before the premium check, so it is recorded for every
                // click, whether or not the user is premium.
                compressViewModel.logMuteVideoEvent();
                // Muting is a premium feature; only premium users change the view model's mute
                // state.
                if (fragment.getQuickCompressViewModel().isPremiumUser()) {
                    CompressViewModel toggledViewModel = fragment.compressViewModel;
                    if (toggledViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                        throw null;
                    }
                    // toggleMute flips the view model's mute state, and the checkbox is then set
                    // from muteVideo, so it shows the model's state rather than its own click
                    // state.
                    toggledViewModel.toggleMute();
                    InputFormBinding inputFormBinding = fragment.viewBinding;
                    if (inputFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    // The mute checkbox is reached through the binding's emailInput field, cast to
                    // MuteOptionBinding.
                    CheckBox muteCheckBox = (AppCompatCheckBox) ((MuteOptionBinding) inputFormBinding.emailInput).muteCheckBox;
                    CompressViewModel mutedViewModel = fragment.compressViewModel;
                    if (mutedViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                        throw null;
                    }
                    muteCheckBox.setChecked(mutedViewModel.muteVideo);
                } else {
                    InputFormBinding inputFormBinding = fragment.viewBinding;
                    if (inputFormBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                    ((AppCompatCheckBox) ((MuteOptionBinding) inputFormBinding.emailInput).muteCheckBox).setChecked(false);
                    fragment.showPremiumDialog(-1);
                }
                return;
            }
            case 5: {
                QuickCompressFragment fragment = this.fragment;
                int defaultIndex = QuickCompressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompressViewModel compressViewModel = fragment.compressViewModel;
                if (compressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                // The compress event is logged before the trimmer screen opens.
                compressViewModel.logCompressEvent();
                // Opens VideoTrimmerWithoutCompression through the fragment's result launcher, so
                // the fragment gets the trimmer's result back.
                Intent intent = new Intent(fragment.requireContext(), VideoTrimmerWithoutCompression.class);
                ActivityResultLauncher<Intent> resultLauncher = fragment.resultLauncher;
                // If the launcher is null, the click has no effect beyond the logged event.
                if (resultLauncher != null) {
                    resultLauncher.launch(intent, null);
                }
                return;
            }
            default: {
                QuickCompressFragment fragment = this.fragment;
                int defaultIndex = QuickCompressFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Default branch: the volume sheet reports changes to this listener instead of to
                // the fragment itself.
                VolumeOptionSheet.VolumeChangeListener volumeChangeListener = fragment.volumeChangeListener;
                CompressViewModel compressViewModel = fragment.compressViewModel;
                if (compressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                    throw null;
                }
                // The current volume percentage is read from the view model to set the sheet's
                // initial level.
                int volumePercentage = compressViewModel.volumePercentage;
                // volumeChangeListener must be non-null, or this check throws before the sheet is
                // built.
                Intrinsics.checkNotNullParameter(volumeChangeListener, "listener");
                // The starting volume is logged at error level under the tag
                // "VideoVolumeOptionBottomSheet".
                Log.e("VideoVolumeOptionBottomSheet", "newInstance: withInitialVolume : " + volumePercentage);
                Bundle bundle = new Bundle();
                VolumeOptionSheet volumeOptionSheet = new VolumeOptionSheet();
                volumeOptionSheet.setArguments(bundle);
                // The sheet reads the starting volume from its arguments under the key
                // "existing_volume_percentage".
                bundle.putInt("existing_volume_percentage", volumePercentage);
                volumeOptionSheet.listener = volumeChangeListener;
                // Shown on the parent fragment manager under the tag
                // "video_volume_option_bottom_sheet".
                volumeOptionSheet.show(fragment.getParentFragmentManager(), "video_volume_option_bottom_sheet");
                return;
            }
        }
    }
}
