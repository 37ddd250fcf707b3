/*
 * Injects a picker activity's members; InjectableVideoPickerActivity casts its generated component
 * to this type.
 */
package app.videopicker;

import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;

public interface VideoPickerInjector {
    void inject(VideoPickerActivity activity);
}
