/*
 * Fills a compression row from the container's progress record: a Glide thumbnail with a
 * placeholder, the title, path and sizes, then a status area whose look depends on the percentage.
 * Progress 0 shows a waiting label over an indeterminate bar. Other values below 100 show a
 * percentage and the elapsed time, and 100 or more show a completed badge with the total time.
 * When the options flag is set, bind also builds a horizontal list of after-done options whose
 * taps go through OptionClickCallback to the progress listener.
 */
package compression.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.compress.model.CompressProgressContainer;
import app.ui.processing.OptionsAfterDoneAdapter;
import app.ui.processing.ProcessingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CompressProgress;

import compress.CoroutineHelpersKt;

public final class InProgressViewHolder extends ProgressViewHolder {

    public final Context context;

    /**
     * OptionClickCallback reads this when an after-done option is tapped.
     */
    public final ProcessingAdapter.ProgressListener listener;

    public final ImageView thumbnail;

    public final TextView titleView;

    public final TextView pathView;

    public final TextView originalSizeView;

    public final TextView compressedSizeView;

    public final TextView requiredTimeView;

    public final TextView progressText;

    public final ProgressBar progressBar;

    /**
     * Horizontal list of after-done options, shown only when bind is asked for more options.
     */
    public final RecyclerView optionList;

    @Override
    public void bind(CompressProgressContainer compressionProgressContainer, int position, boolean showMoreOptions){
        CompressProgress compressProgress = compressionProgressContainer.compressProgress;
        // A container with no progress record leaves every view as it was last bound, including
        // the options list.
        if (compressProgress != null) {
            // The stored string is parsed back into a Uri so that Glide can load an image from it,
            // and the placeholder drawable shows while that load runs.
            Uri parse = Uri.parse(compressProgress.getFileUriString());
            RequestBuilder apply = (RequestBuilder) Glide.with(context).load(parse).placeholder(R.drawable.video_file_64_theme_color);
            apply.into(thumbnail);
            titleView.setText(compressProgress.getFileTitle());
            pathView.setText(compressProgress.getFilePath());
            originalSizeView.setText(context.getString(R.string.original_file_size, new Object[]{CoroutineHelpersKt.formatFileSize(compressProgress.getOriginalFileSize())}));
            // Zero means compression has not started, so the bar spins indeterminately and the
            // label drops its background so that its theme-colour text sits on the row itself.
            if (compressProgress.getProgress() == 0) {
                progressText.setText(context.getString(R.string.waiting));
                progressText.setBackground(null);
                progressText.setTextColor(ContextCompat.getColor(context, R.color.themeInverse));
                progressBar.setIndeterminate(true);
            } else {
                progressBar.setIndeterminate(false);
                progressText.setTextColor(ContextCompat.getColor(context, R.color.white));
                progressBar.setProgress(compressProgress.getProgress());
                // The compressed-size and time views are made visible from the first nonzero
                // progress value on.
                compressedSizeView.setVisibility(View.VISIBLE);
                requiredTimeView.setVisibility(View.VISIBLE);
                compressedSizeView.setText(context.getString(R.string.compressed_file_size, new Object[]{CoroutineHelpersKt.formatFileSize(compressProgress.getCompressedFileSize())}));
                // Values above 100 count as done too: 100 and 105 both show the completed badge
                // and the total duration.
                if (compressProgress.getProgress() >= 100) {
                    requiredTimeView.setText(context.getString(R.string.required_time, compressProgress.getTotalTimeDuration()));
                    progressText.setText(context.getString(R.string.completed));
                    progressText.setBackground(ContextCompat.getDrawable(context, R.drawable.compression_done_bg));
                } else {
                    requiredTimeView.setText(context.getString(R.string.required_time, compressProgress.getCurrentTimeDuration()));
                    // The percent sign is added here, so a progress of 42 goes into the format
                    // resource as the string 42%.
                    progressText.setText(context.getString(R.string.compression_progress, new Object[]{compressProgress.getProgress() + "%"}));
                    progressText.setBackground(ContextCompat.getDrawable(context, R.drawable.compression_progress_bg));
                }
            }
            if (showMoreOptions) {
                optionList.setVisibility(View.VISIBLE);
                // Each bind with the flag set makes a new adapter and layout manager, and each
                // adapter is tied to this row's record and position.
                OptionsAfterDoneAdapter optionsAfterDoneAdapter = new OptionsAfterDoneAdapter(context, new OptionClickCallback(this, compressProgress, position));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                optionList.setLayoutManager(linearLayoutManager);
                optionList.setAdapter(optionsAfterDoneAdapter);
                return;
            }
            // Without the flag the list is hidden, which also covers a list that an earlier bind
            // of this recycled holder made visible.
            optionList.setVisibility(View.GONE);
        }
    }

    public InProgressViewHolder(View view, ProcessingAdapter.ProgressListener listener) {
        super(view);
        this.listener = listener;
        View findViewById = view.findViewById(R.id.videoFileIcon);
        this.thumbnail = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.videoTitleView);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.videoPathView);
        this.pathView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.originalFileSizeView);
        this.originalSizeView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.compressedFileSizeView);
        this.compressedSizeView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.requiredTimeView);
        this.requiredTimeView = (TextView) findViewById6;
        View findViewById7 = view.findViewById(R.id.compressionProgressText);
        this.progressText = (TextView) findViewById7;
        View findViewById8 = view.findViewById(R.id.compressionProgressBar);
        this.progressBar = (ProgressBar) findViewById8;
        // The cancel button is looked up but not kept.
        view.findViewById(R.id.cancelButton);
        // The context comes from the row view and serves for strings, colours, drawables and the
        // Glide request.
        Context context2 = view.getContext();
        this.context = context2;
        View findViewById10 = view.findViewById(R.id.optionAfterDoneList);
        this.optionList = (RecyclerView) findViewById10;
    }
}
