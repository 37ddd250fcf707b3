/*
 * Swaps the watermark dialog from its loading look to its playback look once the player reports
 * that it is ready. RemoveWatermarkDialog wraps its own view binding in one of these and registers
 * it on its ExoPlayer before prepare(). The ready event therefore arrives after the dialog has
 * shown the progress bar and hidden the video and scroll views. The only state kept is the
 * binding, which is shared with the dialog.
 */
package app.dialogs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import app.databinding.RemoveWatermarkPopupDialogBinding;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;


/**
 * Player listener for the watermark dialog. Only the playback-state callback touches the views;
 * every other callback forwards its arguments unchanged to Player.Listener's default.
 */
public final class PlayerStateListener implements Player.Listener {
    /**
     * This is the same binding object the dialog holds, so visibility changes made here show up
     * directly in the dialog's layout.
     */
    public final RemoveWatermarkPopupDialogBinding viewBindings;

    public PlayerStateListener(RemoveWatermarkPopupDialogBinding binding) {
        this.viewBindings = binding;
    }

    @Override
    public void onCues(CueGroup value) {
        Player.Listener.super.onCues(value);
    }

    @Override
    public void onIsPlayingChanged(boolean enabled) {
        Player.Listener.super.onIsPlayingChanged(enabled);
    }

    @Override
    public void onLoadingChanged(boolean enabled) {
        Player.Listener.super.onLoadingChanged(enabled);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {
        Player.Listener.super.onAvailableCommandsChanged(commands);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        Player.Listener.super.onMetadata(metadata);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(value);
    }

    /**
     * Only the ready state changes anything. Idle, buffering and ended leave the views as they
     * are, and nothing here brings the progress bar back. This method does not call the default
     * implementation, unlike the other overrides.
     */
    @Override
    public void onPlaybackStateChanged(int state) {
        // 3: the player is ready to play
        if (state == 3) {
            ((ProgressBar)viewBindings.loadingView).setVisibility(View.GONE);
            ((PlayerView)viewBindings.videoView).setVisibility(View.VISIBLE);
            ((NestedScrollView)viewBindings.nestedScrollView).setVisibility(View.VISIBLE);
        }
    }

    /**
     * This callback reports the play-when-ready flag and the state together, but it never touches
     * the views. A change to readiness that reaches only this callback would not swap the loading
     * view.
     */
    @Override
    public void onPlayerStateChanged(boolean enabled, int reason) {
        Player.Listener.super.onPlayerStateChanged(enabled, reason);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean enabled, int reason) {
        Player.Listener.super.onPlayWhenReadyChanged(enabled, reason);
    }

    @Override
    public void onDeviceVolumeChanged(int reason, boolean enabled) {
        Player.Listener.super.onDeviceVolumeChanged(reason, enabled);
    }

    /**
     * The one-argument and three-argument overloads of position discontinuity are both forwarded
     * unchanged. A change in behaviour needs to go in whichever overload the player actually
     * calls.
     */
    @Override
    public void onPositionDiscontinuity(int value) {
        Player.Listener.super.onPositionDiscontinuity(value);
    }

    @Override
    public void onIsLoadingChanged(boolean enabled) {
        Player.Listener.super.onIsLoadingChanged(enabled);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean enabled) {
        Player.Listener.super.onSkipSilenceEnabledChanged(enabled);
    }

    /**
     * The views are revealed on readiness, not on the first rendered frame. Moving the swap here
     * would keep the progress bar visible until a frame is drawn.
     */
    @Override
    public void onRenderedFirstFrame() {
        Player.Listener.super.onRenderedFirstFrame();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {
        Player.Listener.super.onShuffleModeEnabledChanged(enabled);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters value) {
        Player.Listener.super.onPlaybackParametersChanged(value);
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.Listener.super.onRepeatModeChanged(value);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackException error) {
        Player.Listener.super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        Player.Listener.super.onTracksChanged(tracks);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelection) {
        Player.Listener.super.onTrackSelectionParametersChanged(trackSelection);
    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {
        Player.Listener.super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo info) {
        Player.Listener.super.onDeviceInfoChanged(info);
    }

    /**
     * The list form and the CueGroup form of onCues are both forwarded, so subtitles have no
     * effect on this dialog.
     */
    @Override
    public void onCues(List<Cue> list) {
        Player.Listener.super.onCues(list);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        Player.Listener.super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        Player.Listener.super.onSurfaceSizeChanged(width, height);
    }

    /**
     * The aggregated events callback is also forwarded unchanged. Reacting to several changes at
     * once would have to be written here.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {
        Player.Listener.super.onEvents(player, events);
    }
}
