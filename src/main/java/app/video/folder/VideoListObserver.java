/*
 * One observer class serves three targets, chosen by the constructor used. A VideoFilesFragment
 * and a VideoFolderFragment each get list updates: the progress bar is hidden, and then either the
 * empty layout with its animation is shown or the list is handed to the adapter. A
 * VideoTrimPreviewActivity gets playback ticks and sends the player back to the trim start once
 * the trim end is reached. onChanged switches on the stored id and casts the stored target to
 * match.
 */
package app.video.folder;

import android.view.View;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.videopicker.adapter.VideoFileListAdapter;
import app.videopicker.adapter.VideoFolderListAdapter;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoFolder;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewActivity;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.ExoPlayer;

// Observes the video file list, the video folder list or the trim preview playback time.
public final class VideoListObserver implements Observer {
    /**
     * Set only by the constructors: 0 for files, 1 for folders, 2 for trim preview. Any value
     * other than 0 or 1 takes the trim branch.
     */
    public final int $r8$classId;
    /**
     * The target passed to the constructor. Its type must match the id, or the cast in onChanged
     * fails.
     */
    public final Object f$0;

    public VideoListObserver(VideoTrimPreviewActivity videoTrimPreviewActivity) {
        this.$r8$classId = 2;
        this.f$0 = videoTrimPreviewActivity;
    }

    public VideoListObserver(VideoFilesFragment videoFilesFragment) {
        this.$r8$classId = 0;
        this.f$0 = videoFilesFragment;
    }

    public VideoListObserver(VideoFolderFragment videoFolderFragment) {
        this.$r8$classId = 1;
        this.f$0 = videoFolderFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                VideoFilesFragment videoFilesFragment = (VideoFilesFragment) this.f$0;
                List<VideoFile> list = (List) obj;
                VideoFilesFragment.Companion companion = VideoFilesFragment.Companion;
                Intrinsics.checkNotNullParameter(videoFilesFragment, "this$0");
                videoFilesFragment.getViewBindings().progressBar.setVisibility(View.GONE);
                // A null list is treated the same as an empty one.
                if (list == null || list.isEmpty()) {
                    videoFilesFragment.getViewBindings().recyclerView.setVisibility(View.GONE);
                    FragmentActivity activity = videoFilesFragment.requireActivity();
                    // Only the file list hides the view type button, and only when the host is a
                    // VideoPickerActivity; the folder branch has no such step.
                    if (activity instanceof VideoPickerActivity) {
                        ((VideoPickerActivity) activity).hideViewTypeButton();
                    }
                    videoFilesFragment.getViewBindings().emptyLayout.setVisibility(View.VISIBLE);
                    videoFilesFragment.getViewBindings().emptyAnimation.playAnimation();
                    return;
                }
                videoFilesFragment.getViewBindings().emptyLayout.setVisibility(View.GONE);
                videoFilesFragment.getViewBindings().recyclerView.setVisibility(View.VISIBLE);
                VideoFileListAdapter videoFileListAdapter = videoFilesFragment.getVideoAdapter();
                Intrinsics.checkNotNullExpressionValue(list, "it");
                Objects.requireNonNull(videoFileListAdapter);
                // Both the full and the filtered list are set to the new list, so any earlier
                // filter is dropped; notifyDataSetChanged then rebinds every row.
                videoFileListAdapter.videoFiles = list;
                videoFileListAdapter.filteredFiles = list;
                videoFileListAdapter.notifyDataSetChanged();
                return;
            case 1:
                VideoFolderFragment videoFolderFragment = (VideoFolderFragment) this.f$0;
                List<VideoFolder> list2 = (List) obj;
                int i = VideoFolderFragment.DEFAULT_FILTER_LENGTH;
                Intrinsics.checkNotNullParameter(videoFolderFragment, "this$0");
                videoFolderFragment.getViewBindings().progressBar.setVisibility(View.GONE);
                // Same empty handling as the file branch: a null or empty list hides the list and
                // plays the empty animation.
                if (list2 == null || list2.isEmpty()) {
                    videoFolderFragment.getViewBindings().recyclerView.setVisibility(View.GONE);
                    videoFolderFragment.getViewBindings().emptyLayout.setVisibility(View.VISIBLE);
                    videoFolderFragment.getViewBindings().emptyAnimation.playAnimation();
                    return;
                }
                videoFolderFragment.getViewBindings().emptyLayout.setVisibility(View.GONE);
                videoFolderFragment.getViewBindings().recyclerView.setVisibility(View.VISIBLE);
                VideoFolderListAdapter adapter = videoFolderFragment.getAdapter();
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                Objects.requireNonNull(adapter);
                // As in the file branch, both lists point to the new data and any filter is reset.
                adapter.videoFolders = list2;
                adapter.filteredFolders = list2;
                adapter.notifyDataSetChanged();
                return;
            default:
                VideoTrimPreviewActivity videoTrimPreviewActivity = (VideoTrimPreviewActivity) this.f$0;
                Long l = (Long) obj;
                int i2 = VideoTrimPreviewActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(videoTrimPreviewActivity, "this$0");
                // The check reads the player's current position directly instead of the emitted
                // value.
                ExoPlayer player = videoTrimPreviewActivity.exoPlayer;
                if (player != null) {
                    long currentTime = player.getCurrentPosition();
                    StringBuilder sb = new StringBuilder();
                    sb.append("playbackTimeListener currentTime : ");
                    sb.append(currentTime);
                    sb.append(", trimEndTime : ");
                    sb.append(videoTrimPreviewActivity.getViewModel().trimEndTime);
                    // Logged at error level on every tick that reaches here.
                    Log.e("TrimPreviewActivity", sb.toString());
                    // Jump back to the trim start once playback passes the trim end.
                    if (currentTime >= videoTrimPreviewActivity.getViewModel().trimEndTime) {
                        ExoPlayer seekPlayer = videoTrimPreviewActivity.exoPlayer;
                        if (seekPlayer != null) {
                            // Example: with trim start 2000, trim end 8000 and position 8010, the
                            // player seeks to 2000. Position 7990 does nothing.
                            seekPlayer.seekTo(videoTrimPreviewActivity.getViewModel().trimStartTime);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("exoplayer");
                            throw null;
                        }
                    }
                    return;
                }
                // A null player throws an UninitializedPropertyAccessException naming exoplayer.
                Intrinsics.throwUninitializedPropertyAccessException("exoplayer");
                throw null;
        }
    }
}
