/*
 * Runs when the user confirms deletion: shows a progress dialog, finds the file on the pager's
 * current page through the activity's adapter, asks the view model to delete it, and observes the
 * returned LiveData with activity.deleteResultObserver.
 */
package outputdetails;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DeleteConfirmAction implements Function0<Unit> {
    public final OutputDetailsActivity activity;

    public DeleteConfirmAction(OutputDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.getDialogHelper().showProgressDialog(activity.getString(R.string.deleting_file));

        ViewPager2 viewPager = (ViewPager2) activity.getCachedView(R.id.outputDetailsViewPager);

        int currentImagePosition = viewPager.getCurrentItem();

        OutputFile currentImage = activity.getAdapter().getOutputFileAt(currentImagePosition);

        OutputDetailsViewModel viewModel = activity.getViewModel();
        LiveData liveData = viewModel.deleteFile(currentImage);
        // The observer is tied to the activity's lifecycle, and nothing here closes the progress
        // dialog, so the result handler has to dismiss it.
        liveData.observe(activity, activity.deleteResultObserver);
        Log.e("OutputDetailsActivity", "onFileDeleteConfirmed: currentImage : " + currentImage);

        return Unit.INSTANCE;
    }
}
