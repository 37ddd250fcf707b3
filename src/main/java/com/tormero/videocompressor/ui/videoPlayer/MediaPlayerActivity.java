/*
 * Plays one audio or video file with ExoPlayer and handles leaving the screen. onCreate picks the
 * audio or video layout from the output_type extra and stores the type in the view model. onStart
 * builds a player for the file_uri_string extra and resumes from the saved position. onStop saves
 * the position and releases the player, so each start/stop pair owns one player. Playback errors
 * open a dialog that offers to open the file elsewhere, and back may show a remove-watermark
 * dialog before finishing.
 */
package com.tormero.videocompressor.ui.videoPlayer;

import app.base.BaseActivity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;

import app.billing.EventLogger;
import app.common.Navigator;
import app.dialogs.DialogClickListener;
import app.dialogs.DialogController;
import app.dialogs.RemoveWatermarkDialog;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tormero.videocompressor.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class MediaPlayerActivity extends BaseActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Caches views by id so that findViewCached repeats no lookup that has already succeeded.
     */
    public Map<Integer, View> viewCache;
    /**
     * A new player is assigned in every onStart and released in every onStop.
     */
    public ExoPlayer exoPlayer;
    /**
     * Resolved on first access through the ViewModelLazy built in the constructor; the view model
     * is kept in this activity's store, so it survives configuration changes.
     */
    public final Lazy viewModel;

    /**
     * Set by injection; both listeners throw if it is still unset when they use it.
     */
    public Navigator activityNavigator;

    /**
     * The first call creates the view model or fetches it from the store; later calls return the
     * same instance.
     */
    public final MediaPlayerViewModel getPlayerViewModel() {
        return (MediaPlayerViewModel) viewModel.getValue();
    }

    /**
     * Attached to the player in onStart. On any playback error it builds and shows a dialog that
     * is wired to errorDialogListener.
     */
    public final Player.Listener playerEventListener = new Player.Listener() {
        @Override
        public void onPlayerError(PlaybackException error) {
            Intrinsics.checkNotNullParameter(error, "error");
            error.printStackTrace();
            MediaPlayerActivity activity = MediaPlayerActivity.this;
            // The controller carries the context, the inflated view and the dialog between this
            // code and the button click listeners.
            DialogController controller = new DialogController(activity, activity.errorDialogListener);
            // Inflated with no parent so the dialog can own the view. The two buttons then get
            // DialogClickListener with 0 and 1 to tell them apart.
            controller.view = LayoutInflater.from(controller.context)
                    .inflate(R.layout.playback_error_dialog_layout, null, false);
            ((TextView) controller.view.findViewById(R.id.playbackErrorOpenWithButton))
                    .setOnClickListener(new DialogClickListener(controller, 0));
            ((TextView) controller.view.findViewById(R.id.playbackErrorNoThanksButton))
                    .setOnClickListener(new DialogClickListener(controller, 1));
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(controller.context)
                    .setView(controller.view);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            controller.dialog = alertDialog;
            // A dialog that has just been created is not showing, so show runs once here.
            if (!alertDialog.isShowing()) {
                Dialog dialog = controller.dialog;
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    };

    /**
     * Handles the error dialog's result: open the file in another app through the navigator, or
     * close the player.
     */
    public final DialogController.DialogListener errorDialogListener =
            new DialogController.DialogListener() {
                @Override
                public void onOk() {
                    Navigator navigator = activityNavigator;
                    if (navigator != null) {
                        String videoUri = getPlayerViewModel().videoUri;
                        // Falls back to an empty string so openVideo never receives null.
                        if (videoUri == null) videoUri = "";
                        navigator.openVideo(videoUri);
                        return;
                    }
                    // Reached only when injection has not set the navigator; it throws Kotlin's
                    // uninitialized-property exception.
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                }

                @Override
                public void onCancel() {
                    finish();
                }
            };

    /**
     * Handles the remove-watermark dialog shown on back. Both choices end the activity, and
     * upgrade opens the premium app first.
     */
    public final RemoveWatermarkDialog.RemoveWatermarkListener exitDialogListener =
            new RemoveWatermarkDialog.RemoveWatermarkListener() {
                @Override
                public void onUpgrade() {
                    Navigator navigator = activityNavigator;
                    if (navigator != null) {
                        navigator.openPremiumApp();
                        finish();
                    } else Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                }

                @Override
                public void onNoThanks() {
                    finish();
                }
            };

    @Override
    public void inject() {
        ((MediaPlayerInjector) generatedComponent()).inject(this);
    }

    /**
     * Checks viewCache first. On a miss it asks the AppCompat delegate and caches only non-null
     * results, so a view that is not found is looked up again on the next call.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called here: the activity either finishes at once or
        // shows the dialog, whose listener finishes it.
        if (getPlayerViewModel().shouldShowRemoveWatermarkDialog()) {
            RemoveWatermarkDialog.newInstance(exitDialogListener, false)
                    .show(getSupportFragmentManager(), "remove_watermark_dialog");
            EventLogger eventLogger = getPlayerViewModel().firebaseEventHelper;
            eventLogger.logRemoveWatermarkDialogShown();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The layout and the output type are set only when this extra is present; otherwise
        // outputType keeps its current view model value, which starts at 2.
        if (getIntent().hasExtra("output_type")) {
            int outputType = getIntent().getIntExtra("output_type", 2);
            getPlayerViewModel().outputType = outputType;
            // Output type 6 selects the audio layout; any other value selects the video layout.
            boolean isAudioOutput = outputType == 6;
            int layoutId = isAudioOutput ? R.layout.activity_audio_player : R.layout.activity_video_player;
            setContentView(layoutId);
        }

        // Reads the type back from the view model so that the close icon comes from the layout
        // chosen above.
        boolean isAudioOutput = getPlayerViewModel().outputType == 6;
        ImageView closeButton = isAudioOutput ? (ImageView)findViewCached(R.id.audioPlayerCloseIcon) : (ImageView)findViewCached(R.id.videoPlayerCloseIcon);

        // Close goes through onBackPressed, so it gets the same watermark-dialog check as the back
        // button.
        closeButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Built on every start because onStop releases the previous player. Without the URI extra
        // this player gets no media, but onStop still releases it.
        exoPlayer = new ExoPlayer.Builder(this).build();

        if (getIntent().hasExtra("file_uri_string")) {
            String videoUriString = getIntent().getStringExtra("file_uri_string");

            Uri videoUri = Uri.parse(videoUriString);
            getPlayerViewModel().videoUri = videoUriString;

            Log.e("VideoPlayerActivity", "initVideoPlayer: videoUriString : " + videoUriString);

            // A progressive source with the default data source and extractors reads the URI as
            // one file, not as an adaptive stream.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(
                    new DefaultDataSource.Factory(this),
                    new DefaultExtractorsFactory()
            ).createMediaSource(MediaItem.fromUri(videoUri));

            exoPlayer.setMediaSource(mediaSource);
            exoPlayer.prepare();

            boolean isAudioOutput = getPlayerViewModel().outputType == 6;
            // Uses the same outputType test as onCreate, so the player view comes from the layout
            // that was inflated.
            PlayerView playerView = isAudioOutput ? (PlayerView)findViewCached(R.id.audioPlayerView) : (PlayerView)findViewCached(R.id.videoPlayerView);

            playerView.setPlayer(exoPlayer);
            exoPlayer.setPlayWhenReady(true);
            // Resumes from the position saved in onStop, which is 0 on the first start. Example:
            // stopping at 12000 ms and coming back seeks to 12000 ms.
            exoPlayer.seekTo(getPlayerViewModel().playbackPosition);
            exoPlayer.addListener(playerEventListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaPlayerViewModel playerViewModel = getPlayerViewModel();
        // The position is read before stop and release and kept in the view model, so the next
        // onStart, even after recreation, seeks back to it.
        playerViewModel.playbackPosition = exoPlayer.getCurrentPosition();
        exoPlayer.stop();
        exoPlayer.release();
    }

    /**
     * Sets up injection, the view cache and a lazy view model that uses this activity's store,
     * default factory and default creation extras. The view model is not resolved until
     * getPlayerViewModel is first called.
     */
    public MediaPlayerActivity() {
        // The navigator is injected as soon as the activity has a context.
        addOnContextAvailableListener(context -> inject());
        viewCache = new LinkedHashMap<>();
        ActivityViewModelFactory viewModelFactory = new ActivityViewModelFactory(this);
        KClass<MediaPlayerViewModel> modelClass = (KClass<MediaPlayerViewModel>) Reflection.getOrCreateKotlinClass(MediaPlayerViewModel.class);
        viewModel = new androidx.lifecycle.ViewModelLazy<MediaPlayerViewModel>(modelClass, new ActivityViewModelStore(this), viewModelFactory, new ActivityViewModelExtras(null, this));
    }
}
