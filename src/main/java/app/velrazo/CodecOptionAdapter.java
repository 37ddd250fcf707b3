/*
 * Supplies the codec rows for a RecyclerView from the list in CodecNames.codecOptions, inflating
 * codec_option_single_row for each holder. On bind it writes the title, shows the selection
 * overlay only for the selected option, and attaches an OptionClickListener that reports the
 * option and index to the ItemClickListener passed in.
 */
package app.velrazo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import options.CodecNames;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CodecOption;

import java.util.ArrayList;
import java.util.List;

public final class CodecOptionAdapter extends RecyclerView.Adapter {
    public final ItemClickListener listener;
    public final LayoutInflater inflater;
    /**
     * After construction this holds the same list object as CodecNames.codecOptions, not a copy,
     * so the selection flags that CodecOptionSheet sets on these options are the ones
     * onBindViewHolder reads.
     */
    public List<CodecOption> options;

    public static final class CodecOptionViewHolder extends RecyclerView.ViewHolder {
        public final ItemClickListener listener;
        public final TextView titleView;
        public final View selectionOverlay;

        public CodecOptionViewHolder(View view, ItemClickListener itemClickListener) {
            super(view);
            this.listener = itemClickListener;
            TextView textView = view.findViewById(R.id.codecTitle);
            this.titleView = textView;
            View overlayView = view.findViewById(R.id.selectionOverlay);
            this.selectionOverlay = overlayView;
        }
    }

    public CodecOptionAdapter(Context context, ItemClickListener itemClickListener) {
        super();
        this.listener = itemClickListener;
        this.options = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        final CodecNames codecNames = CodecNames.INSTANCE;
        this.options = CodecNames.codecOptions;
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View vInflate = this.inflater.inflate(R.layout.codec_option_single_row, viewGroup, false);
        return new CodecOptionViewHolder(vInflate, this.listener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CodecOptionViewHolder codecOptionViewHolder = (CodecOptionViewHolder) viewHolder;
        final CodecOption codecOption = this.options.get(i);
        codecOptionViewHolder.titleView.setText(codecOption.getTitle());
        // Visibility is set on every bind because holders are reused: a row recycled from a
        // selected option would otherwise keep its overlay.
        codecOptionViewHolder.selectionOverlay.setVisibility(codecOption.isSelected() ? View.VISIBLE : View.GONE);
        // A new listener on each bind fixes this option and index i, and the click reaches
        // holder.listener.onItemClick through case 0 of OptionClickListener.
        codecOptionViewHolder.itemView.setOnClickListener(new OptionClickListener(codecOptionViewHolder, codecOption, i));
    }

    public interface ItemClickListener {
        void onItemClick(CodecOption codecOption, int i);
    }
}
