/*
 * Receives the compression trimmer activity that its injector passes exactly once.
 */
package app.trim.selection;

import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;

public interface VideoTrimmerWithCompressionInjectee {

    void injectInto(VideoTrimmerWithCompression activity);

}
