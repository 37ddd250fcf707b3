/*
 * Observer whose kind code picks how each emitted value is treated: 0 for the loaded list of
 * output files, 1 for a delete Result, and any other kind for an IntentSender. It acts on the
 * OutputDetailsActivity it was built with, updating that activity's adapter, pager, dialogs and
 * toasts.
 */
package outputdetails;

import android.content.IntentSender;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;

import app.compress.ui.CoroutineUtilsKt;
import app.ui.output.OutputFileAdapter;
import app.result.Result;

import java.util.List;

public final class OnResultListener implements Observer<Object>, PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final OutputDetailsActivity activity;

    public OnResultListener(OutputDetailsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Output files were loaded
                List outputFiles = (List) value;
                ((LinearLayout) activity.getCachedView(R.id.loadingView)).setVisibility(View.GONE);

                // The loading view is hidden first, so it also disappears when no files were
                // found; an empty list leaves the adapter untouched.
                if (outputFiles.isEmpty()) return;

                OutputFileAdapter adapter = activity.getAdapter();

                adapter.outputFiles = outputFiles;
                // Items are announced as inserted from position 0, so this expects the adapter to
                // have held no items before.
                adapter.notifyItemRangeInserted(0, outputFiles.size());

                ViewPager2 viewPager = (ViewPager2) activity.getCachedView(R.id.outputDetailsViewPager);

                // The pager jumps without animation, to the index the fetch recorded for the
                // opened file.
                viewPager.setCurrentItem(activity.getViewModel().selectedPosition, false);
                return;
            }
            case 1: {
                // Result of deleting the file
                Result deleteResult = (Result) value;
                activity.getDialogHelper().dismissProgressDialog();
                // Success toasts and closes the screen; a failure toasts the exception message,
                // which shows as "null" when the message is null; any other Result type only
                // dismisses the dialog.
                if (deleteResult instanceof Result.Success) {
                    String message = activity.getString(R.string.file_delete_success_message);
                    CoroutineUtilsKt.showToast(activity, message);
                    activity.finish();
                } else if (deleteResult instanceof Result.Failure) {
                    Result.Failure failure = (Result.Failure) deleteResult;
                    CoroutineUtilsKt.showToast(activity, String.valueOf(failure.exception.getMessage()));
                }
                return;
            }
            default: {
                // The system asks the user to confirm the change
                IntentSender sender = (IntentSender) value;
                if (sender != null) {
                    try {
                        // Request code 6 identifies this request in the activity's result
                        // callback; a null sender is ignored, and a SendIntentException is
                        // rethrown unchecked.
                        activity.startIntentSenderForResult(sender, 6, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
