/*
 * Serves two roles for the picker screen. As the tab strategy, it labels page 0 as all videos and
 * page 1 as folders. As a LiveData observer with type 0, it reacts to selection changes by
 * enforcing the limit or by refreshing the pager and the compress button. With any other type, it
 * waits for a true ready value, dismisses the progress dialog and starts the screen chosen by the
 * launching intent's action.
 */
package app.videopicker;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;
import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;
import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;

import app.common.DialogHelper;
import app.common.Navigator;

public final class VideoPickerEventListener implements Observer, TabLayoutMediator.TabConfigurationStrategy {

    public final VideoPickerActivity activity;
    public final int type;

    public VideoPickerEventListener(VideoPickerActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        VideoPickerActivity activity = this.activity;

        // Positions other than 0 and 1 get an empty label.
        String text = "";
        switch (position) {
            case 0:
                text = activity.getString(R.string.all_videos);
                break;
            case 1:
                text = activity.getString(R.string.video_folders);
                break;
        }
        tab.setText(text);
    }

    @Override
    public void onChanged(Object isReady) {
        // The type is fixed at construction: 0 handles selection updates, and any other value
        // handles readiness.
        switch (type) {
            case 0: { // Selection changed
                VideoPickerActivity activity = this.activity;
                int defaultIndex = VideoPickerActivity.defaultIndex;
                // When the limit is reached, only upgrade dialog 1 appears, and the pager and
                // compress button are left as they were.
                if (activity.isSelectionLimitReached()) {
                    activity.showUpgradeDialog(1);
                } else {
                    activity.getPagerAdapter().updateSelection(activity.getSelectionMap());
                    activity.updateCompressButton();
                }
                break;
            }
            default: { // Opens the screen for the picker's action once ready
                VideoPickerActivity activity = this.activity;

                int defaultIndex = VideoPickerActivity.defaultIndex;
                // Unboxing means a null value would throw NullPointerException; false does nothing
                // and leaves any progress dialog showing.
                Boolean ready = (Boolean) isReady;
                if (ready) {
                    DialogHelper dialogHelper = activity.dialogHelper;
                    // The dialog is dismissed before the action is checked, so an unmatched action
                    // still clears it but opens nothing.
                    dialogHelper.dismissProgressDialog();
                    // areEqual is null-safe, so an intent with no action matches none of the five
                    // branches; each match starts its target activity from the navigator's
                    // activity with no extras.
                    if (Intrinsics.areEqual(activity.getIntent().getAction(), "advance_compression")) {
                        Navigator navigator = activity.getNavigator();
                        Intent intent = new Intent(navigator.activity, VelneRaActivity.class);
                        navigator.activity.startActivity(intent);
                    } else if (Intrinsics.areEqual(activity.getIntent().getAction(), "fast_compression")) {
                        Navigator navigator = activity.getNavigator();
                        Intent intent = new Intent(navigator.activity, FastCompressActivity.class);
                        navigator.activity.startActivity(intent);
                    } else if (Intrinsics.areEqual(activity.getIntent().getAction(), "convert_format")) {
                        Navigator navigator = activity.getNavigator();
                        Intent intent = new Intent(navigator.activity, ConvertActivity.class);
                        navigator.activity.startActivity(intent);
                    } else if (Intrinsics.areEqual(activity.getIntent().getAction(), "video_to_audio")) {
                        Navigator navigator = activity.getNavigator();
                        Intent intent = new Intent(navigator.activity, VideoToAudioActivity.class);
                        navigator.activity.startActivity(intent);
                    } else if (Intrinsics.areEqual(activity.getIntent().getAction(), "trim_video")) {
                        Navigator navigator = activity.getNavigator();
                        Intent intent = new Intent(navigator.activity, VideoTrimmerWithCompression.class);
                        navigator.activity.startActivity(intent);
                    }
                }
                break;
            }
        }
    }
}
