/*
 * RecyclerView adapter listing the actions offered once processing is done, each with an id, a
 * title and an icon, and passing the tapped option to a listener. The constructor builds the five
 * options from string and drawable resources, so the list's order is set there. onCreateViewHolder
 * inflates a row, checks that its icon and title views exist and stores the binding in a shared
 * field. The OptionViewHolder constructor reads its views from that field, so a holder is only
 * correct when built right after the binding for its own row is stored.
 */
package app.ui.processing;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OptionAfterDone;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.OptionAfterProcessingDoneLayoutBinding;

public final class OptionsAfterDoneAdapter extends RecyclerView.Adapter {
    public final List<OptionAfterDone> options;
    public final LayoutInflater inflater;
    public final OptionClickListener listener;
    public OptionAfterProcessingDoneLayoutBinding viewBinding;

    public interface OptionClickListener {
        void onOptionClick(OptionAfterDone option);
    }

    public OptionsAfterDoneAdapter(Context context, OptionClickListener optionClickListener) {
        this.listener = optionClickListener;
        this.options = new ArrayList<>();
        // The first argument is the option id the listener acts on.
        options.add(new OptionAfterDone(1, context.getString(R.string.play), R.drawable.play_theme_color_24));
        // Ids do not follow positions (position 1 holds id 6), so the listener must go by the
        // option's id, not the adapter position.
        options.add(new OptionAfterDone(6, context.getString(R.string.open), R.drawable.open_with_theme_color_24));
        options.add(new OptionAfterDone(2, context.getString(R.string.share), R.drawable.share_theme_color_24));
        options.add(new OptionAfterDone(3, context.getString(R.string.compare), R.drawable.compare_theme_color_24));
        options.add(new OptionAfterDone(4, context.getString(R.string.file_location), R.drawable.location_theme_color_24));
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        View view = inflater.inflate(R.layout.option_after_processing_done_layout, viewGroup, false);
        // id always names the view being looked up, so if either lookup returns null the exception
        // reports that missing view.
        int id = R.id.itemIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.itemTitle;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The inflated root LinearLayout is passed twice, both as the binding's root and
                // as its layout field.
                this.viewBinding = new OptionAfterProcessingDoneLayoutBinding((LinearLayout) view, imageView, textView, (LinearLayout) view);
                LinearLayout root = viewBinding.rootView;
                return new OptionViewHolder(root);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        OptionAfterDone option = options.get(i);
        holder.iconView.setImageResource(option.getIconResource());
        holder.titleView.setText(option.getTitle());
        // The lambda captures this position's option, so each rebind replaces the listener and a
        // recycled row reports its current option.
        holder.itemView.setOnClickListener(v -> listener.onOptionClick(option));
    }

    @Override
    public int getItemCount() {
        // Size of the list filled in the constructor; this class never adds to or removes from it
        // afterwards.
        return options.size();
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public static final int DEFAULT_VIEW_TYPE = 0;

        /**
         * itemView is passed to the base class, but the icon and title come from the adapter's
         * shared viewBinding, not from itemView.
         */
        public OptionViewHolder(View itemView) {
            super(itemView);
            // Views are taken from the binding created most recently by the adapter.
            OptionAfterProcessingDoneLayoutBinding optionBinding = viewBinding;
            this.iconView = optionBinding.itemIcon;
            this.titleView = optionBinding.itemTitle;
        }
    }
}
