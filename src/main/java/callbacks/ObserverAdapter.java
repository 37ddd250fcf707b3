package callbacks;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonActivity;

import java.util.List;

/**
 * Two roles, as the comparison screen uses it. Built with the activity, it receives the original and
 * the output file (in that order) and gives each its own player in its view; the activity stops and
 * releases both in onStop. Built with an extractors factory, it is the players' media extractor
 * factory.
 */
public final class ObserverAdapter implements Observer<List<VideoFile>>, ProgressiveMediaExtractor.Factory {
    public final OutputComparisonActivity activity;
    public final ExtractorsFactory extractorsFactory;

    public ObserverAdapter(OutputComparisonActivity activity) {
        this.activity = activity;
        this.extractorsFactory = null;
    }

    public ObserverAdapter(ExtractorsFactory extractorsFactory) {
        this.activity = null;
        this.extractorsFactory = extractorsFactory;
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        return new BundledExtractorsAdapter(extractorsFactory);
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
