package app.billing;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's usage events. No analytics service is configured in this build, so each event
 * goes to the log under the tag "EventLogger".
 */
public final class EventLogger {

  public final Context context;

  public EventLogger(Context context) {
    this.context = context;
  }

  public void logEvent(String name) {
    Log.d("EventLogger", name);
  }

  /** An event with one boolean parameter, as the premium screen records them. */
  public static void log(String name, boolean value) {
    Log.d("EventLogger", name + "=" + value);
  }

  public void ChooseFastCompression() {
    logEvent("ChooseFastCompression");
  }

  public void ChooseAdvanceCompression() {
    logEvent("ChooseAdvanceCompression");
  }

  public void ChooseVideoConvert() {
    logEvent("ChooseVideoConvert");
  }

  public void ChooseVideoToAudio() {
    logEvent("ChooseVideoToAudio");
  }

  public void ChooseTrimVideo() {
    logEvent("ChooseTrimVideo");
  }

  public void logVideoTrimEvent() {
    logEvent("VideoTrimEvent");
  }

  public void logWatermarkRemovePopup() {
    logEvent("WatermarkRemovePopup");
  }

  public void logRemoveWatermarkDialogShown() {
    logEvent("RemoveWatermarkDialogShown");
  }
}
