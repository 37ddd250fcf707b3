/*
 * Component of a service. It fills VideoProcessingService's fields with an AppPrefs from the
 * singleton component and with helpers built on this component's service as context. Each helper
 * is created new for each injection.
 */
package app.base2;

import android.app.Service;

import app.billing.AppPrefs;
import app.compression.NotificationHelper;
import app.compression.OutputFileNamer;
import app.compression.VideoCompressor;
import app.rating.RatingPrefs;

import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import dagger.hilt.android.components.ServiceComponent;

/** Component of the processing service: sets its injected fields. */
public final class ServiceCImpl extends BaseFragment implements ServiceComponent {
  public final SingletonCImpl singletonCImpl;

  public final Service service;

  public ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
    this.singletonCImpl = singletonCImpl;
    this.service = service;
  }

  @Override
  public void inject(VideoProcessingService videoProcessingService) {
    // A new AppPrefs on each injection. It reads the same named preferences file as every other
    // AppPrefs, so stored values match.
    AppPrefs appPrefs = SingletonCImpl.newAppPrefs(singletonCImpl);
    videoProcessingService.cacheHelper = appPrefs;
    // storageHelper receives a RatingPrefs built on the service.
    videoProcessingService.storageHelper = new RatingPrefs(service);
    videoProcessingService.outputFileNamer = new OutputFileNamer(service);
    videoProcessingService.ffmpegHelper = new VideoCompressor(service);
    videoProcessingService.notificationHelper = new NotificationHelper(service);
  }
}
