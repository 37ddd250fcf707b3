package app.trim;

import com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewActivity;

/**
 * The object returned by generatedComponent() is cast to this to inject a VideoTrimPreviewActivity.
 */
public interface TrimPreviewInjector {
    void injectActivity(VideoTrimPreviewActivity activity);
}
