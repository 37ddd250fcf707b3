/*
 * Builds a fixed list of resolution rows in the constructor and binds each to a title and a
 * selection overlay. Selection state lives on the ResolutionOption objects themselves, so a caller
 * changes flags on options and the next bind shows them. A row click is handed to an
 * OptionClickListener made from the holder, the option and its position, and each holder keeps the
 * adapter's OptionSelectListener for that click handling.
 */
package app.ui.resolution2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.ResolutionOption;

import app.velrazo.OptionClickListener;

import options.ResolutionOptionRepo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the output resolutions: "set custom value" (-1), "original" (-2, selected at start),
 * then the standard short sides from ResolutionOptionRepo, each with a selection overlay.
 */
public final class ResolutionOptionAdapter extends RecyclerView.Adapter<ResolutionOptionAdapter.ResolutionOptionViewHolder> {

    public interface OptionSelectListener {
        void onResolutionSelected(ResolutionOption option, int position);
    }

    public final LayoutInflater inflater;
    public final OptionSelectListener listener;
    /**
     * Index 0 is the custom row and index 1 the original row; ResolutionOptionFragment relies on
     * index 0 when no row matches the stored size.
     */
    public final List<ResolutionOption> options = new ArrayList<>();

    public ResolutionOptionAdapter(Context context, OptionSelectListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The custom row starts unselected and the original row selected, but
        // ResolutionOptionFragment overwrites every flag before the list is shown.
        options.add(new ResolutionOption(context.getString(R.string.set_custom_value), -1, false));
        options.add(new ResolutionOption(context.getString(R.string.original), -2, true));
        options.addAll(new ResolutionOptionRepo().options);
    }

    public static final class ResolutionOptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final View selectionOverlay;
        public final OptionSelectListener listener;

        public ResolutionOptionViewHolder(View view, OptionSelectListener listener) {
            super(view);
            this.listener = listener;
            titleView = view.findViewById(R.id.resolutionTitleView);
            selectionOverlay = view.findViewById(R.id.selectionOverlay);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public ResolutionOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResolutionOptionViewHolder(inflater.inflate(R.layout.resolution_option_single_row, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(ResolutionOptionViewHolder holder, int position) {
        ResolutionOption option = options.get(position);
        holder.titleView.setText(option.getTitle());
        // Visibility is set both ways on every bind because a recycled holder keeps the overlay
        // state of the row it showed before.
        holder.selectionOverlay.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
        // A new listener per bind captures the position as of this bind.
        holder.itemView.setOnClickListener(new OptionClickListener(holder, option, position));
    }
}
