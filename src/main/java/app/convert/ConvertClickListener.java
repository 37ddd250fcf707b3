/*
 * Handles every click on the conversion screen with one listener class, picking the behaviour from
 * the action id fixed at construction. Some ids navigate (back, trimmer). Some open option sheets
 * preloaded with the view model's current choice. Two switch between quick and customized
 * compression by setting the view model's optionMode. One rebuilds the output info behind a
 * progress dialog. Any id outside 0–10 toggles mute.
 */
package app.convert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.EventLogger;
import app.bitrate.BitRateFragment;
import app.velrazo.CodecOptionSheet;
import app.common.DialogHelper;
import compress.CoroutineHelpersKt;
import app.resolution.ResolutionOptionFragment;
import zennetor.FormatOptionSheet;
import ui.framerate.FrameRateOptionFragment;
import ui.speed.SpeedOptionBottomSheet;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.FrameRateOption;
import com.tormero.videocompressor.models.ResolutionOption;
import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

// Click handler for the ConvertActivity controls, dispatched by action id.
public final class ConvertClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch; ids 0 to 10 have their own case and every other value falls
     * through to the mute toggle.
     */
    public final int actionId;

    public final ConvertActivity activity;

    @Override
    public final void onClick(View view) {
        // Fallback passed to the bit rate and resolution pickers when no option is chosen; case 10
        // overwrites it with the chosen resolution.
        int i = -2;
        switch (this.actionId) {
            case 0:
                ConvertActivity convertActivity = this.activity;
                int i2 = ConvertActivity.DEFAULT_POSITION;
                // Goes through the dispatcher, so registered back callbacks handle the press
                // before the default behaviour.
                convertActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                ConvertActivity convertActivity2 = this.activity;
                int i3 = ConvertActivity.DEFAULT_POSITION;
                EventLogger eventHelper = convertActivity2.getViewModel().getFirebaseEventHelper();
                new Bundle().putBoolean("StartVideoConvert", true);
                Context context = eventHelper.context;
                DialogHelper dialogHelper = convertActivity2.getDialogHelper();
                String string = convertActivity2.getString(R.string.please_wait);
                dialogHelper.showProgressDialog(string);
                ConvertViewModel convertViewModel = convertActivity2.getViewModel();
                MutableLiveData<Boolean> result = new MutableLiveData<>();
                // The task is handed over without a continuation. Its invoke makes a fresh copy
                // bound to the continuation it is given, fills the selected videos' output info,
                // and posts true to result.
                CoroutineHelpersKt.launchCoroutine(convertViewModel.coroutineScope, null, 0, new UpdateCompressedInfoTask(convertViewModel, result, null), 3, null);
                // Observed with the activity as lifecycle owner, so the observer runs only while
                // the activity is started and is removed when it is destroyed.
                result.observe(convertActivity2, convertActivity2.isLoadingObserver);
                return;
            case 2:
                ConvertActivity convertActivity3 = this.activity;
                int i4 = ConvertActivity.DEFAULT_POSITION;
                convertActivity3.getViewModel().getFirebaseEventHelper().logVideoTrimEvent();
                Intent intent = new Intent(convertActivity3, VideoTrimmerWithoutCompression.class);
                ActivityResultLauncher<Intent> launcher = convertActivity3.pickerLauncher;
                // If the launcher was never registered, the click only logs the trim event and
                // opens nothing.
                if (launcher != null) {
                    launcher.launch(intent, null);
                }
                return;
            case 3:
                ConvertActivity convertActivity4 = this.activity;
                int i5 = ConvertActivity.DEFAULT_POSITION;
                // The sheet receives the current format option alongside the listener; the tag
                // identifies the fragment in the manager.
                FormatOptionSheet.COMPANION.newInstance(convertActivity4.formatSelectListener, convertActivity4.getViewModel().formatOption, true).show(convertActivity4.getSupportFragmentManager(), "format_option");
                return;
            case 4:
                ConvertActivity convertActivity5 = this.activity;
                int i6 = ConvertActivity.DEFAULT_POSITION;
                CodecOptionSheet.newInstance(convertActivity5.codecSelectListener, convertActivity5.getViewModel().codecOption).show(convertActivity5.getSupportFragmentManager(), "codec_option");
                return;
            case 5:
                ConvertActivity convertActivity6 = this.activity;
                int i7 = ConvertActivity.DEFAULT_POSITION;
                SpeedOptionBottomSheet.newInstance(convertActivity6.speedSelectListener, convertActivity6.getViewModel().speedOption).show(convertActivity6.getSupportFragmentManager(), "speed_option");
                return;
            case 6:
                ConvertActivity convertActivity7 = this.activity;
                int i8 = ConvertActivity.DEFAULT_POSITION;
                // optionMode 1 is the value UpdateCompressedInfoTask treats as quick compression:
                // it scales by the quick option and caps frame and bit rate.
                convertActivity7.getViewModel().optionMode = 1;
                ((RecyclerView) convertActivity7.findCachedView(R.id.quickCompressOptionList)).setVisibility(View.VISIBLE);
                ((CheckBox) convertActivity7.findCachedView(R.id.customizedOptionCheckBox)).setChecked(false);
                ((ConstraintLayout) convertActivity7.findCachedView(R.id.customizedOptions)).setVisibility(View.GONE);
                return;
            case 7:
                ConvertActivity convertActivity8 = this.activity;
                int i9 = ConvertActivity.DEFAULT_POSITION;
                // optionMode 2 switches UpdateCompressedInfoTask to the separate frame rate, bit
                // rate and resolution modes. The two checkboxes act as a pair, each unchecking the
                // other and swapping which panel is visible.
                convertActivity8.getViewModel().optionMode = 2;
                ((ConstraintLayout) convertActivity8.findCachedView(R.id.customizedOptions)).setVisibility(View.VISIBLE);
                ((CheckBox) convertActivity8.findCachedView(R.id.quickOptionCheckBox)).setChecked(false);
                ((RecyclerView) convertActivity8.findCachedView(R.id.quickCompressOptionList)).setVisibility(View.GONE);
                return;
            case 8:
                ConvertActivity convertActivity9 = this.activity;
                int i10 = ConvertActivity.DEFAULT_POSITION;
                FrameRateOption frameRateOption = convertActivity9.getViewModel().frameRateOption;
                // When no frame rate option is chosen, the picker receives -2.0 instead, together
                // with the view model's current percent.
                double value = frameRateOption != null ? frameRateOption.getValue() : -2.0d;
                int percent = convertActivity9.getViewModel().framePercent;
                FrameRateOptionFragment.newInstance(convertActivity9.frameRateSelectListener, -100.0d, value, percent).show(convertActivity9.getSupportFragmentManager(), "customized_frame_rate_option");
                return;
            case 9:
                ConvertActivity convertActivity10 = this.activity;
                int i11 = ConvertActivity.DEFAULT_POSITION;
                BitRateOption bitRateOption = convertActivity10.getViewModel().bitRateOption;
                // An unset bit rate option falls back to i, still -2 here since only case 10
                // changes it.
                int valueInKBPS = bitRateOption != null ? bitRateOption.getValueInKBPS() : i;
                int bitRateProgress = convertActivity10.getViewModel().bitRatePercent;
                BitRateFragment.newInstance(convertActivity10.bitRateSelectListener, -100, valueInKBPS, bitRateProgress).show(convertActivity10.getSupportFragmentManager(), "customized_bit_rate_option");
                return;
            case 10:
                ConvertActivity convertActivity11 = this.activity;
                int i12 = ConvertActivity.DEFAULT_POSITION;
                ResolutionOption resolutionOption = convertActivity11.getViewModel().resolutionOption;
                // A null option leaves i at -2, which is then handed to the resolution picker.
                if (resolutionOption != null) {
                    i = resolutionOption.getValue();
                }
                int resolutionProgress = convertActivity11.getViewModel().scalePercent;
                ResolutionOptionFragment.newInstance(convertActivity11.resolutionSelectListener, -100, -100, i, resolutionProgress).show(convertActivity11.getSupportFragmentManager(), "customized_resolution_option");
                return;
            default:
                ConvertActivity convertActivity12 = this.activity;
                int i13 = ConvertActivity.DEFAULT_POSITION;
                EventLogger eventHelper2 = convertActivity12.getViewModel().getFirebaseEventHelper();
                new Bundle().putBoolean("MuteVideoEvent", true);
                Context context2 = eventHelper2.context;
                // When toggling is allowed, the flag flips, e.g. false to true, and the checkbox
                // mirrors the new value; UpdateCompressedInfoTask later copies muteVideo into each
                // output info.
                if (convertActivity12.getViewModel().canToggleMute()) {
                    ConvertViewModel viewModel = convertActivity12.getViewModel();
                    viewModel.muteVideo = !viewModel.muteVideo;
                    ((AppCompatCheckBox) convertActivity12.findCachedView(R.id.muteVideoCheckBox)).setChecked(convertActivity12.getViewModel().muteVideo);
                    return;
                }
                ((AppCompatCheckBox) convertActivity12.findCachedView(R.id.muteVideoCheckBox)).setChecked(false);
                // Just before this, the checkbox was forced unchecked so it does not stay ticked
                // while mute is unavailable; the upgrade dialog then opens.
                convertActivity12.showUpgradeDialog(-1);
                return;
        }
    }

    public ConvertClickListener(ConvertActivity convertActivity, int i) {
        actionId = i;
        // The switch has only a default branch, so activity is assigned for every id.
        switch (i) {
            default:
                this.activity = convertActivity;
                return;
        }
    }
}
