/*
 * Shows the audio quality choices as a list of single-row items, each with a title and a selection
 * overlay. The adapter takes its list object straight from
 * AudioQualityOptions.audioQualityOptions, so it and every other holder of that reference see the
 * same items and the same selected flags. Each bound row gets a new OptionClickListener built from
 * its holder, option and position, and the holder carries the listener given to the adapter.
 */
package app.audioquality;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velrazo.OptionClickListener;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.AudioQualityOption;
import options.AudioQualityOptions;

import java.util.ArrayList;
import java.util.List;

public final class AudioQualityAdapter extends RecyclerView.Adapter {

    public List<AudioQualityOption> options = new ArrayList<>();
    public final LayoutInflater inflater;
    public final OnQualityClickListener listener;

    public interface OnQualityClickListener {
        void onQualityClicked(AudioQualityOption option, int position);
    }

    public AudioQualityAdapter(Context context, OnQualityClickListener listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // The shared list itself is assigned, not a copy, so setSelected calls on these items
        // change the options wherever that list is used.
        options = AudioQualityOptions.audioQualityOptions;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final OnQualityClickListener listener;
        public final TextView titleView;
        public final View overlayView;

        public ViewHolder(View itemView, OnQualityClickListener listener) {
            super(itemView);
            this.listener = listener;
            TextView textView = (TextView) itemView.findViewById(R.id.qualityTitle);
            this.titleView = textView;
            View findViewById = itemView.findViewById(R.id.selectionOverlay);
            this.overlayView = findViewById;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        var view = inflater.inflate(R.layout.audio_quality_option_single_row, parent, false);

        return new ViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var optionHolder = (ViewHolder) holder;
        var option = options.get(position);
        optionHolder.titleView.setText(option.getTitle());
        // 0 and 8 are View.VISIBLE and View.GONE, so only a selected option shows its overlay and
        // the other rows take no space for it.
        optionHolder.overlayView.setVisibility(option.isSelected() ? 0 : 8);
        // The click listener is replaced on every bind, so a recycled row never keeps the option
        // or position of the item it showed before.
        optionHolder.itemView.setOnClickListener(new OptionClickListener(optionHolder, option, position));
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }
}
