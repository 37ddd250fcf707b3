package com.tormero.videocompressor.common.base;

import com.tormero.videocompressor.application.VideoCompressorApp;

/** A view model that also holds the application, for work that needs a context. */
public class BaseAndroidViewModel extends BaseViewModel {

  public final VideoCompressorApp app;

  public BaseAndroidViewModel(VideoCompressorApp app) {
    this.app = app;
  }

  public VideoCompressorApp getApp() {
    return app;
  }
}
