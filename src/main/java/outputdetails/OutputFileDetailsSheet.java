/*
 * Bottom sheet that shows the details of one OutputFile: title, modification time, dimensions,
 * formatted size and path. The caller sets outputFile before showing the sheet, and onViewCreated
 * fills the inflated layout from it, looking up each view through a per-sheet id-to-view cache
 * that is cleared when the view is destroyed.
 */
package outputdetails;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;

import compress.CoroutineHelpersKt;
import util.TimeFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OutputFileDetailsSheet extends BottomSheetDialogFragment {
    public OutputFile outputFile;
    public Map<Integer, View> viewCache;


    public OutputFileDetailsSheet() {
        Map<Integer, View> linkedHashMap = new LinkedHashMap<Integer, View>();
        this.viewCache = linkedHashMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.output_file_details_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // outputFile is only a field, so a sheet the system re-creates has it null and its views
        // stay unfilled.
        if (outputFile != null) {
            TextView nameView = (TextView) this.findCachedView(R.id.nameView);
            OutputFile file = outputFile;
            String title = file.getTitle();

            nameView.setText(title);
            TextView timeView = (TextView) this.findCachedView(R.id.timeView);

            file = this.outputFile;
            long lastModified = file.getLastModified();

            timeView.setText((CharSequence) TimeFormatter.formatTime(lastModified, true));
            file = outputFile;
            int outputType = file.getOutputType();
            // Files of output type 6 have no dimensions to show
            if (outputType == 6) {
                ((TextView) this.findCachedView(R.id.dimensionView)).setVisibility(View.GONE);
                ((TextView) this.findCachedView(R.id.dimensionLabel)).setVisibility(View.GONE);
            } else {
                ((TextView) this.findCachedView(R.id.dimensionView)).setVisibility(View.VISIBLE);
                ((TextView) this.findCachedView(R.id.dimensionLabel)).setVisibility(View.VISIBLE);
                TextView dimensionView = (TextView) this.findCachedView(R.id.dimensionView);
                OutputFile widthSource = outputFile;
                int width = widthSource.getWidth();
                OutputFile heightSource = outputFile;
                // For a 1920 by 1080 file this reads "1920 x 1080 Pixels".
                dimensionView.setText((CharSequence) (width + " x " + heightSource.getHeight() + " Pixels"));
            }

            // Size goes through formatFileSize; the path below joins relativePath and title with
            // no separator added, so any separator has to come from the end of relativePath.
            TextView sizeView = (TextView) this.findCachedView(R.id.sizeView);
            OutputFile sizeSource = outputFile;
            long fileSizeInBytes = sizeSource.getFileSizeInBytes();
            String formattedSize = CoroutineHelpersKt.formatFileSize(fileSizeInBytes);
            sizeView.setText((CharSequence) formattedSize);
            ((TextView) this.findCachedView(R.id.pathView)).setText((CharSequence) (outputFile.getRelativePath() + outputFile.getTitle()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache drops views of the destroyed hierarchy, so a new view is looked up
        // afresh instead of reusing stale ones.
        this.viewCache.clear();
    }

    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        Integer key = id;
        View cachedView = cache.get(key);


        // A miss searches the root view; a null result, from no view yet or no such id, is
        // returned but not cached, so a later call tries again.
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            View foundView = rootView.findViewById(id);
            cachedView = foundView;
            if (foundView == null) {
                return null;
            }

            cache.put(key, cachedView);

        }

        return cachedView;
    }
}
