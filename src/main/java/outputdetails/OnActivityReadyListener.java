/*
 * Callback that BaseOutputDetailsActivity.inject calls once with the OutputDetailsActivity.
 */
package outputdetails;

import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;

public interface OnActivityReadyListener {
    void onReady(OutputDetailsActivity activity);
}
