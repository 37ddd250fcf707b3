/*
 * Binds one quick compress option to a Material chip by setting its title, styling it as selected
 * or unselected, and attaching a click listener that carries the holder, the option and its
 * position. The chip is looked up once in the constructor and reused on every bind.
 */
package app.ui.options;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.velrazo.OptionClickListener;
import app.compress.ui.OptionListAdapter;

import com.google.android.material.chip.Chip;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.QuickCompressOption;

/*
 * View holder that shows a quick compress option as a Chip.
 */

public final class ChipOptionViewHolder extends OptionViewHolder {

    public static final int VIEW_TYPE = 0;
    public final View rootView;
    public final OptionListAdapter.OptionListener listener;
    public final Chip titleChip;
    public final Context context;

    public ChipOptionViewHolder(View rootView, OptionListAdapter.OptionListener listener) {
        super(rootView, listener);
        this.rootView = rootView;
        this.listener = listener;
        titleChip = rootView.findViewById(R.id.title);
        context = rootView.getContext();
    }

    @Override
    public void bind(@NonNull QuickCompressOption option, int position) {
        titleChip.setText(option.getTitle());
        Log.e("TAG", "bindOptions: selected : "+option.isSelected());

            // Both branches set the background, text color and icon because a recycled holder
            // keeps its last style; styling only the selected case would leave a selected look on
            // an unselected option.
            if (option.isSelected()) {
                titleChip.setChipBackgroundColorResource(R.color.colorPrimary);
                titleChip.setTextColor(ContextCompat.getColor(context,R.color.white));
                titleChip.setChipIcon(ContextCompat.getDrawable(context, R.drawable.check_circle_white_24));
            } else {
                titleChip.setChipBackgroundColor(ColorStateList.valueOf(ContextCompat.getColor(context,R.color.chipBG)));
                titleChip.setTextColor(ContextCompat.getColor(context,R.color.themeInverse));
                titleChip.setChipIcon(null);
            }


        // A new listener is set on each bind so that a recycled chip reports the option and
        // position it now shows, not those of its previous item.
        titleChip.setOnClickListener(new OptionClickListener(this,option,position));
    }
}
