/*
 * Single-method contract for injecting the application, which GeneratedApplication.onCreate
 * reaches through a cast.
 */
package app.base2;

import com.tormero.videocompressor.application.VideoCompressorApp;

public interface ApplicationInjector {
  void inject(VideoCompressorApp app);
}
