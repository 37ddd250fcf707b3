package app.trim.selection;

import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

/** Sets VideoTrimmerWithoutCompression's injected fields; its base calls it once. */
public interface VideoTrimmerWithoutCompressionInjectee {
  void injectInto(VideoTrimmerWithoutCompression activity);
}
