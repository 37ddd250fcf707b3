package callbacks;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonActivity;

import java.util.List;

/**
 * Receives the original and the output file of the comparison screen (in that order) and gives
 * each its own player in its view. The activity stops and releases both in onStop.
 */
public final class ObserverAdapter implements Observer<List<VideoFile>> {
    public final OutputComparisonActivity activity;

    public ObserverAdapter(OutputComparisonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<VideoFile> videoFiles) {
        // Both files must have been found; otherwise there is nothing to compare.
        if (videoFiles.size() < 2) {
            return;
        }
        activity.originalPlayer = preparePlayer(videoFiles.get(0), R.id.originalPlayerView);
        activity.outputPlayer = preparePlayer(videoFiles.get(1), R.id.outputPlayerView);
    }

    private ExoPlayer preparePlayer(VideoFile videoFile, int playerViewId) {
        ExoPlayer player = new ExoPlayer.Builder(activity).build();
        player.setMediaSource(activity.createMediaSource(Uri.parse(videoFile.getUriString())));
        player.prepare();
        ((StyledPlayerView) activity.findViewCached(playerViewId)).setPlayer(player);
        return player;
    }
}
