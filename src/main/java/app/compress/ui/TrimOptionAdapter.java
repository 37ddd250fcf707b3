/*
 * Variant of the option list adapter whose rows are inflated from the trim option layout and bound
 * through ChipOptionViewHolder, with the listener handed to each holder it creates.
 */
package app.compress.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.options.ChipOptionViewHolder;
import app.ui.options.OptionViewHolder;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.QuickCompressOption;

/**
 * Option list adapter whose rows use the trim option layout.
 */
public class TrimOptionAdapter extends OptionListAdapter {
  /**
   * Kept in this class because the holders created below need the listener; the superclass is
   * given the same one.
   */
  public final OptionListener listener;

  public TrimOptionAdapter(Context context, OptionListener listener) {
    super(context, listener);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  /**
   * Casts to OptionViewHolder and forwards; the cast holds because onCreateViewHolder only returns
   * ChipOptionViewHolder instances.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    OptionViewHolder optionHolder = (OptionViewHolder) holder;
    onBindViewHolder(optionHolder, position);
  }

  @Override
  public void onBindViewHolder(OptionViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // position must lie within options, otherwise get throws IndexOutOfBoundsException.
    QuickCompressOption item = this.options.get(position);
    holder.bind(item, position);
  }

  @Override
  public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // Inflating against parent without attaching gives the row the RecyclerView's layout params,
    // while RecyclerView still adds the row itself.
    View view = this.inflater.inflate(R.layout.quick_compress_option_for_trim_layout, parent, false);
    Intrinsics.checkNotNullExpressionValue(view, "itemView");
    return new ChipOptionViewHolder(view, this.listener);
  }
}
