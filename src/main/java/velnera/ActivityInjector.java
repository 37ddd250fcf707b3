/*
 * BaseInjectActivity casts its generated component to this to inject a VelneRaActivity.
 */
package velnera;

import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;

public interface ActivityInjector {
    void inject(VelneRaActivity velneRaActivity);
}
