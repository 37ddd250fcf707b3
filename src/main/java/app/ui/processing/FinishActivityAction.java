/*
 * Closes the processing screen when run, first stopping the activity's processing service if one
 * is set.
 */
package app.ui.processing;

import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0{
  public final VideoProcessingActivity activity;

  public FinishActivityAction(VideoProcessingActivity activity) {
    super(0);
    this.activity = activity;
  }
  
  @Override
  public Object invoke() {
    VideoProcessingService processingService = activity.processingService;
    // When there is no service, the activity only finishes.
    if (processingService != null) {
      // The screen leaves, so the cancelled run's "Operation Cancelled!" failure is not reported to it.
      processingService.progressCallback = null;
      processingService.cancelProcessing();
    }
    activity.finish();
    return Unit.INSTANCE;
  }
}
