/*
 * Shows a quick compress option as a title and a description, with an overlay view marking the
 * selected state. Views are found once in the constructor. bind sets the text, toggles the overlay
 * and attaches a click listener to the whole item view.
 */
package app.ui.options;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.velrazo.OptionClickListener;
import app.compress.ui.OptionListAdapter;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.QuickCompressOption;

/**
 * View holder for a quick compress option with a title, a description and a selection overlay.
 *
 */

public final class TextOptionViewHolder extends OptionViewHolder {

    public static final int VIEW_TYPE = 0;
    public final TextView titleView;
    public final TextView descriptionView;
    public final View selectionOverlay;
    public final OptionListAdapter.OptionListener listener;
    public TextOptionViewHolder(View itemView, OptionListAdapter.OptionListener listener) {
        super(itemView, listener);
        this.listener = listener;
        titleView = itemView.findViewById(R.id.title);
        descriptionView = itemView.findViewById(R.id.description);
        selectionOverlay = itemView.findViewById(R.id.selectionOverlay);
    }

    @Override
    public void bind(@NonNull QuickCompressOption option, int position) {
        titleView.setText(option.getTitle());
        descriptionView.setText(option.getDescription());
        // GONE removes the overlay from layout when the option is unselected; setting visibility
        // in both cases clears any state left by a recycled holder.
        selectionOverlay.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(new OptionClickListener(this, option, position));
    }
}
