/*
 * Receives the activity once its generated component is ready to inject it.
 */
package compress;

import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;

public interface ActivityCallback {

    void onActivityReady(FastCompressActivity fastCompressActivity);

}
