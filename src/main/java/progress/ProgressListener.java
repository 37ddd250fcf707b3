package progress;

import com.arthenica.ffmpegkit.Statistics;
import com.arthenica.ffmpegkit.StatisticsCallback;
import com.tormero.videocompressor.models.CompressionProgress;
import com.tormero.videocompressor.models.VideoFile;

import app.compression.VideoCompressor;

/**
 * Turns FFmpeg's statistics into the compression progress of one file: the encoded time over the
 * file's duration, in percent. In a two-pass run the first pass fills the first half and the
 * second pass the second half. It stays below 100; onSuccess reports the 100.
 */
public final class ProgressListener implements StatisticsCallback {

    public final long duration;
    public final VideoCompressor compressor;
    public final VideoFile videoFile;
    public final VideoCompressor.CompressionCallback callback;

    public ProgressListener(long duration, VideoCompressor compressor, VideoFile videoFile,
            VideoCompressor.CompressionCallback callback) {
        this.duration = duration;
        this.compressor = compressor;
        this.videoFile = videoFile;
        this.callback = callback;
    }

    @Override
    public void apply(Statistics statistics) {
        float percent = (float) (statistics.getTime() / duration * 100);
        if (compressor.getPassIndex() == 1) {
            percent = percent / 2;
        } else if (compressor.getPassIndex() == 2) {
            percent = 50 + percent / 2;
        }
        percent = Math.min(percent, 99f);
        callback.onProgress(new CompressionProgress(percent, statistics.getSize(), videoFile.getUriString()));
    }
}
