package compression;

import android.content.Context;

import com.tormero.videocompressor.R;

import options.FrameRateOptionRepo;

/**
 * The app-wide frame-rate option repository the compress view model holds; the same choices as
 * FrameRateOptionRepo, with the "original" entry titled from the app's resources.
 */
public final class FrameRateCalculator extends FrameRateOptionRepo {

    public final Context context;

    public FrameRateCalculator(Context context) {
        this.context = context;
    }

    @Override
    protected String originalTitle() {
        return context.getString(R.string.original);
    }
}
