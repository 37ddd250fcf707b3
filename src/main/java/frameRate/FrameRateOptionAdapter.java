/*
 * Supplies a RecyclerView with a fixed list of frame-rate choices. The constructor builds the list
 * once from two localized entries and nine numeric rates. onCreateViewHolder inflates one
 * single-row layout per item, and onBindViewHolder shows each option's title, shows the overlay
 * only for options flagged selected, and attaches a click handler built from the holder, option
 * and position. The selection flags live on the FrameRateOption objects in options, so whoever
 * changes them must rebind or set the adapter afterwards to show the change.
 */
package frameRate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.FrameRateOption;

import kotlin.jvm.internal.Intrinsics;
import app.velrazo.OptionClickListener;

import java.util.ArrayList;
import java.util.List;

public final class FrameRateOptionAdapter extends RecyclerView.Adapter {
    /**
     * Handed to every view holder at creation; the adapter itself never calls it.
     */
    public final OptionSelectListener listener;
    public final LayoutInflater inflater;
    /**
     * Replaced in the constructor; the order of this list is the order shown on screen and the
     * position given to each row's click handler.
     */
    public List<FrameRateOption> options = new ArrayList();

    public interface OptionSelectListener {
        void onOptionSelected(FrameRateOption frameRateOption, int i11);
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_ITEM = 0;
        public final OptionSelectListener listener;
        public final TextView valueView;
        public final View overlayView;

        /**
         * Looks up both child views once so binding never searches the row again; a row layout
         * missing either id fails the null checks here.
         */
        public OptionViewHolder(View view, OptionSelectListener optionSelectListener) {
            super(view);
            Intrinsics.checkNotNullParameter(optionSelectListener, "listener");
            this.listener = optionSelectListener;
            this.valueView = (TextView) view.findViewById(R.id.frameRateValueView);
            Intrinsics.checkNotNullExpressionValue(this.valueView, "itemView.frameRateValueView");
            this.overlayView = view.findViewById(R.id.selectionOverlay);
            Intrinsics.checkNotNullExpressionValue(this.overlayView, "itemView.selectionOverlay");

        }

    }

    public FrameRateOptionAdapter(Context context, OptionSelectListener optionSelectListener) {
        
        Intrinsics.checkNotNullParameter(optionSelectListener, "listener");
        this.listener = optionSelectListener;
        this.inflater = LayoutInflater.from(context);


        ArrayList arrayList = new ArrayList();

        String string = context.getString(R.string.set_custom_value);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.set_custom_value)");
        // Value -1.0 marks the entry for typing a custom rate and -2.0 marks the original rate,
        // which starts out as the only selected option; neither is a real frame rate.
        arrayList.add(new FrameRateOption(string, -1.0d, false));
        String string2 = context.getString(R.string.original);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.original)");
        arrayList.add(new FrameRateOption(string2, -2.0d, true));
        // The numeric entries use their own rate as the title and run from highest to lowest.
        arrayList.add(new FrameRateOption("60.0", 60.0d, false));
        arrayList.add(new FrameRateOption("30.0", 30.0d, false));
        arrayList.add(new FrameRateOption("29.7", 29.7d, false));
        arrayList.add(new FrameRateOption("25.0", 25.0d, false));
        arrayList.add(new FrameRateOption("24.0", 24.0d, false));
        arrayList.add(new FrameRateOption("23.9", 23.9d, false));
        arrayList.add(new FrameRateOption("15.0", 15.0d, false));
        arrayList.add(new FrameRateOption("14.9", 14.9d, false));
        arrayList.add(new FrameRateOption("12.5", 12.5d, false));

        this.options = arrayList;

    }

    @Override
    public int getItemCount() {

        return this.options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i11) {

        OptionViewHolder optionViewHolder = (OptionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(optionViewHolder, "holder");


        final FrameRateOption frameRateOption = this.options.get(i11);
        Intrinsics.checkNotNullParameter(frameRateOption, "option");

        optionViewHolder.valueView.setText(frameRateOption.getTitle());

        // GONE also drops the overlay from layout, not just from view.
        optionViewHolder.overlayView.setVisibility(frameRateOption.isSelected() ? View.VISIBLE : View.GONE);
        // A new click handler replaces any earlier one on a recycled row, so a reused row never
        // reports the option it showed before.
        optionViewHolder.itemView.setOnClickListener(new OptionClickListener(optionViewHolder, frameRateOption, i11));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i11) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");

        // attachToRoot is false because the RecyclerView adds the row itself; the view type i11 is
        // ignored since every row uses this one layout.
        View inflate = this.inflater.inflate(R.layout.frame_rate_option_single_row, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");

        FrameRateOptionAdapter frameRateOptionAdapter = this;
        return new OptionViewHolder(inflate, frameRateOptionAdapter.listener);
    }
}
