/*
 * Base class for the option list's view holders. It keeps the click listener shared by subclasses
 * and requires each subclass to fill its views from an option and its position in bind.
 */
package app.ui.options;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.compress.ui.OptionListAdapter;

import com.tormero.videocompressor.models.QuickCompressOption;

public abstract class OptionViewHolder extends RecyclerView.ViewHolder {
    public final OptionListAdapter.OptionListener listener;
    public OptionViewHolder(@NonNull View itemView, OptionListAdapter.OptionListener listener) {
        super(itemView);
        this.listener = listener;
    }

    public abstract void bind(@NonNull QuickCompressOption option, int position);
}
