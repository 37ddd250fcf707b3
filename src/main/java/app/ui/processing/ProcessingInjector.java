/*
 * The generated component is cast to this contract so that it can inject the processing activity.
 */
package app.ui.processing;

import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

public interface ProcessingInjector {
  void inject(VideoProcessingActivity activity);
}
