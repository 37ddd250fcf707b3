/*
 * Receives the activity that the base injector passes once, cast to VideoTrimmerBaseActivity.
 */
package app.trim.selection;

import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerBaseActivity;

public interface VideoTrimmerBaseInjectee {

    void injectInto(VideoTrimmerBaseActivity activity);

}
