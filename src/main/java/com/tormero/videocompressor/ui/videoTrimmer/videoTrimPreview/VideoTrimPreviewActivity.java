/*
 * Sets the trim bounds on the view model from the intent, builds one ExoPlayer, starts it at the
 * trim start and observes the view model's position. Order matters: onStart makes a new Timer each
 * time, onStop cancels it and pauses the player, and the player is released only in onDestroy.
 */
package com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview;

import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tormero.videocompressor.R;

import java.util.Timer;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.trim.HiltTrimPreviewActivity;
import app.trim.PlaybackProgressTask;
import app.video.folder.VideoListObserver;

/**
 * Plays the selected part of a video: from start_time to end_time (both in milliseconds, as
 * Navigator.openVideoTrimPreview sends them). A ticker posts to the view model while the screen is
 * visible, and VideoListObserver seeks back to the start whenever playback passes the end.
 */
public final class VideoTrimPreviewActivity extends HiltTrimPreviewActivity {

    public static final int DEFAULT_POSITION = 0;

    public ExoPlayer exoPlayer;
    public Timer timer;

    /**
     * The view model is looked up on first use, which has to come after the activity is attached,
     * as it does in onCreate.
     */
    public final Lazy<VideoTrimPreviewViewModel> viewModel =
            LazyKt.lazy(() -> new ViewModelProvider(this).get(VideoTrimPreviewViewModel.class));

    public final VideoTrimPreviewViewModel getViewModel() {
        return viewModel.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trim_preview);
        String uriString = getIntent().getStringExtra("file_uri_string");
        // Missing extras default to 0 ms.
        getViewModel().trimStartTime = getIntent().getLongExtra("start_time", 0L);
        getViewModel().trimEndTime = getIntent().getLongExtra("end_time", 0L);

        exoPlayer = new ExoPlayer.Builder(this).build();
        ((StyledPlayerView) findViewById(R.id.trimPreviewPlayerView)).setPlayer(exoPlayer);
        // A missing uri is replaced by an empty string so Uri.parse always gets a non-null
        // argument.
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(uriString != null ? uriString : "")));
        exoPlayer.prepare();
        // Seeking before play makes playback begin at the trim start rather than at 0.
        exoPlayer.seekTo(getViewModel().trimStartTime);
        exoPlayer.play();

        getViewModel().positionLiveData.observe(this, new VideoListObserver(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A cancelled Timer cannot schedule again, so each onStart needs a fresh one.
        timer = new Timer();
        // First tick at once, then every 100 ms, run on the Timer's own thread rather than the
        // main thread.
        timer.schedule(new PlaybackProgressTask(getViewModel()), 0L, 100L);
    }

    @Override
    public void onStop() {
        super.onStop();
        // timer is set here because onStart always runs before onStop.
        timer.cancel();
        exoPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released last, after onStop has paused it; the player cannot be used after this.
        exoPlayer.release();
    }
}
