package compression;

import android.content.Context;

import com.tormero.videocompressor.R;

import options.ResolutionOptionRepo;

/**
 * The app-wide resolution option repository the compress view model holds; the same choices as
 * ResolutionOptionRepo, with the "original" entry titled from the app's resources.
 */
public final class ResolutionCalculator extends ResolutionOptionRepo {

    public final Context context;

    public ResolutionCalculator(Context context) {
        this.context = context;
    }

    @Override
    protected String originalTitle() {
        return context.getString(R.string.original);
    }
}
