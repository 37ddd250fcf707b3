/*
 * Handles clicks for several VideoToAudioActivity buttons, using an integer action fixed at
 * construction. Action 0 shows a progress dialog and launches UpdateVideoInfoCoroutine, wiring its
 * result to the activity's loadingObserver. Actions 1 to 3 each open a bottom sheet preloaded with
 * the view model's current format, audio quality or bit rate and the activity's matching listener.
 * Any other action value goes through back navigation. Apart from the action and the activity, no
 * state is kept between clicks.
 */
package app.audio.selection;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.AudioQualityOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;

import app.audioquality.AudioQualityBottomSheet;
import app.billing.EventLogger;
import app.common.DialogHelper;
import app.zalrarel.FormatOptionSheet;
import compress.CoroutineHelpersKt;
import ui.bitrate.BitRateOptionsSheet;

import java.util.Objects;

// Click handler shared by the buttons of VideoToAudioActivity; action selects what a click does.
public final class VideoToAudioClickListener implements View.OnClickListener {
    /**
     * Values 0 through 3 pick a specific branch; every other value falls through to the back-press
     * branch.
     */
    public final int action;
    public final VideoToAudioActivity activity;

    public VideoToAudioClickListener(VideoToAudioActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                VideoToAudioActivity activity = this.activity;
                int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EventLogger eventLogger = activity.getViewModel().firebaseEventHelper;
                // firebaseEventHelper is a late-initialized property; reading it while unset
                // throws before any dialog is shown.
                if (eventLogger == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
                    throw null;
                }
                new Bundle().putBoolean("StartVideoToAudio", true);
                Context context = eventLogger.context;
                DialogHelper dialogHelper = activity.getDialogHelper();
                String pleaseWait = activity.getString(R.string.please_wait);
                Intrinsics.checkNotNullExpressionValue(pleaseWait, "getString(R.string.please_wait)");
                // The dialog is shown before the launch, so it is already visible while the
                // caching work runs.
                dialogHelper.showProgressDialog(pleaseWait);
                VideoToAudioViewModel viewModel = activity.getViewModel();
                Objects.requireNonNull(viewModel);
                // Each click creates a new LiveData, so repeated clicks each add their own
                // observer registration.
                MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
                // The mask 3 makes the helper use its defaults for the null and 0 arguments.
                CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new UpdateVideoInfoCoroutine(viewModel, resultLiveData, null), 3, null);
                // loadingObserver receives TRUE once the video paths have been cached.
                resultLiveData.observe(activity, activity.loadingObserver);
                return;
            }
            case 1: {
                VideoToAudioActivity activity = this.activity;
                int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The view model's current format becomes the sheet's selectedOption.
                FormatOption formatOption = activity.getViewModel().getOutputFormatOption();
                FormatOptionSheet.OnOptionPickedListener listener = activity.formatSelectionListener;
                Intrinsics.checkNotNullParameter(listener, "listener");
                FormatOptionSheet formatOptionSheet = new FormatOptionSheet();
                // Both fields are set directly on the new sheet before show is called.
                formatOptionSheet.optionListener = listener;
                formatOptionSheet.selectedOption = formatOption;
                // The tag format_option lets the fragment manager find this sheet later.
                formatOptionSheet.show(activity.getSupportFragmentManager(), "format_option");
                return;
            }
            case 2: {
                VideoToAudioActivity activity = this.activity;
                int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The view model's current audio quality option becomes the sheet's
                // selectedOption.
                AudioQualityOption audioSamplingRate = activity.getViewModel().getAudioQualityOption();
                AudioQualityBottomSheet.OnAudioQualitySelectedListener listener2 = activity.qualityListener;
                Intrinsics.checkNotNullParameter(listener2, "listener");
                AudioQualityBottomSheet audioQualityBottomSheet = new AudioQualityBottomSheet();
                audioQualityBottomSheet.listener = listener2;
                audioQualityBottomSheet.selectedOption = audioSamplingRate;
                audioQualityBottomSheet.show(activity.getSupportFragmentManager(), "audio_quality_option");
                return;
            }
            case 3: {
                VideoToAudioActivity activity = this.activity;
                int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Only the numeric kbps value is passed to the sheet, not the option object; for
                // example, a 128 kbps option passes 128.
                int valueInKBPS = activity.getViewModel().getAudioBitRateOption().getValueInKBPS();
                BitRateOptionsSheet.OnBitRateChosenListener listener3 = activity.bitRateListener;
                Intrinsics.checkNotNullParameter(listener3, "listener");
                BitRateOptionsSheet codecOptionsFragment = new BitRateOptionsSheet();
                codecOptionsFragment.listener = listener3;
                codecOptionsFragment.selectedValue = valueInKBPS;
                codecOptionsFragment.show(activity.getSupportFragmentManager(), "codec_option");
                return;
            }
            default: {
                ComponentActivity activity = this.activity;
                int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Going through the dispatcher gives any registered back callbacks a chance to act
                // before the default back behaviour.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
    }
}
