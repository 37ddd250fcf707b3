/*
 * Handles clicks for the output details screen, with the action code given at construction picking
 * one of four behaviours: close the screen, show a share menu, confirm deletion, or show details
 * for the file on the current pager page. Deletion and the details sheet both read the current
 * page of outputDetailsViewPager and map it to a file through the activity's adapter.
 */
package outputdetails;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.viewpager2.widget.ViewPager2;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final OutputDetailsActivity activity;

    public ActionClickListener(OutputDetailsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Codes 0, 1 and 2 have fixed meanings; every other value, such as 3, falls through to the
        // final branch and opens the details sheet.
        if (action == 0) {
            //Closes activity
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else if (action == 1) {
            //Shows share video file menu

            PopupMenu popup = new PopupMenu(activity, (TextView) activity.getCachedView(R.id.shareButton));
            popup.getMenuInflater().inflate(R.menu.video_share_option_menu, popup.getMenu());

            // Set a listener for menu item clicks
            popup.setOnMenuItemClickListener(new OnResultListener(activity, 3));

            // Show the PopupMenu
            popup.show();

        } else if (action == 2) {
            //Asks to confirm deleting the file
            activity.getDialogHelper().showConfirmDialog(activity.getString(R.string.output_delete_warning_msg), new DeleteConfirmAction(activity));
        } else {
            //Action to show file detail sheet
            int currentImagePosition = ((ViewPager2) activity.getCachedView(R.id.outputDetailsViewPager)).getCurrentItem();

            OutputFile currentOutputFile = activity.getAdapter().getOutputFileAt(currentImagePosition);

            // The file is handed over as a plain field before show, and the sheet reads it in
            // onViewCreated.
            OutputFileDetailsSheet detailsSheet = new OutputFileDetailsSheet();
            detailsSheet.outputFile = currentOutputFile;
            detailsSheet.show(activity.getSupportFragmentManager(), "output_file_details");
        }
    }
}
