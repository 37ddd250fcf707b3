package app.compress.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.options.OptionViewHolder;
import app.ui.options.TextOptionViewHolder;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.QuickCompressOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick compress presets: each scales the picture and caps the frame rate and the video bit
 * rate. Rows show title, description and a selection overlay; the id of a preset is what the
 * screens store as quickCompressionType, so 5 (fit to file size) is never used here.
 */
public class OptionListAdapter extends RecyclerView.Adapter {

    public interface OptionListener {
        void onQuickCompressOptionSelected(QuickCompressOption option, int position);
    }

    public final LayoutInflater inflater;
    public final OptionListener listener;
    public final List<QuickCompressOption> options = new ArrayList<>();

    public OptionListAdapter(Context context, OptionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        options.add(new QuickCompressOption(1, context.getString(R.string.quick_option_smallest),
                context.getString(R.string.quick_option_smallest_description), 0.5, 800, 24.0, false));
        options.add(new QuickCompressOption(2, context.getString(R.string.quick_option_balanced),
                context.getString(R.string.quick_option_balanced_description), 0.7, 1500, 30.0, false));
        options.add(new QuickCompressOption(3, context.getString(R.string.quick_option_good),
                context.getString(R.string.quick_option_good_description), 0.85, 2500, 30.0, false));
        options.add(new QuickCompressOption(4, context.getString(R.string.quick_option_best),
                context.getString(R.string.quick_option_best_description), 1.0, 4000, 60.0, false));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((OptionViewHolder) holder, position);
    }

    public void onBindViewHolder(OptionViewHolder holder, int position) {
        holder.bind(options.get(position), position);
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.quick_compress_option_single_row, parent, false);
        return new TextOptionViewHolder(view, listener);
    }

    /** Marks only the preset at position as selected. */
    public void selectPosition(int position) {
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    /** Marks the preset whose id is the stored quickCompressionType; -1 leaves none selected. */
    public void selectQuickType(int id) {
        for (QuickCompressOption option : options) {
            option.setSelected(option.getId() == id);
        }
        notifyDataSetChanged();
    }

    /** The presets are filled in by the constructor; this only redraws the list. */
    public void loadOptions() {
        notifyDataSetChanged();
    }

    /** Leaves no preset selected, e.g. when a file size is chosen instead. */
    public void clearSelection() {
        selectQuickType(-1);
    }
}
