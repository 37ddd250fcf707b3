/*
 * Serves two radio groups through one listener, and the constructor overload used fixes kind: 0
 * for ThemeChooser and 1 for VideoToAudioActivity. For the theme chooser it maps the checked
 * button to a ThemeListener callback and closes the chooser. For the activity it switches between
 * bit-rate and quality controls and records the matching audio encoding on the selected video's
 * output info.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.widget.RadioGroup;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;


public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Cast back to ThemeChooser or VideoToAudioActivity according to kind, so the two must match
     * as the constructors set them.
     */
    public final Object owner;
    public final int kind;

    public RadioChangeListener(ThemeChooser thChooser) {
        owner = thChooser;
        kind = 0;
    }

    public RadioChangeListener(VideoToAudioActivity activity) {
        owner = activity;
        kind = 1;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        switch (kind) {
            case 0:
                ThemeChooser chooser = (ThemeChooser) owner;
                Intrinsics.checkNotNullParameter(chooser, "this$0");
                if (checkedId == R.id.appThemeDark) {
                    chooser.listener.onDarkThemeSelected();
                } else if (checkedId == R.id.appThemeLight) {
                    chooser.listener.onLightThemeSelected();
                } else if (checkedId == R.id.appThemeSystemDefault) {
                    chooser.listener.onSystemThemeSelected();
                } else {
                    // An unrecognised id calls no callback and leaves the chooser open.
                    return;
                }
                chooser.dismiss();
                return;
            default:
                Object item;
                VideoToAudioActivity activity = (VideoToAudioActivity) owner;
                int position = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (checkedId == R.id.cbrRadioButton) {
                    activity.showBitRateControls();
                    // The controls switch even when no video is selected; only the encoding write
                    // is skipped when the selected video or its output info is null.
                    item = activity.getViewModel().getSelectedVideo();
                    if (item == null) {
                        return;
                    }
                    item = ((VideoFile) item).getOutputVideoInfo();
                    if (item == null) {
                        return;
                    }
                    ((VideoInfo) item).setAudioEncoding(1);
                    return;
                } else if (checkedId == R.id.vbrRadioButton) {
                    activity.showQualityControls();
                    item = activity.getViewModel().getSelectedVideo();
                    if (item == null) {
                        return;
                    }
                    item = ((VideoFile) item).getOutputVideoInfo();
                    if (item == null) {
                        return;
                    }
                    ((VideoInfo) item).setAudioEncoding(2);
                    return;
                }
                break;
        }
    }
}
