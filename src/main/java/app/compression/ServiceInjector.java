/*
 * Injection contract that the service's generated component is cast to in onCreate.
 */
package app.compression;

import com.tormero.videocompressor.videoCompression.VideoProcessingService;

public interface ServiceInjector {
    void inject(VideoProcessingService videoProcessingService);
}
