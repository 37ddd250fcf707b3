/*
 * On the three-span grid, items of view type 1 take one span, so three share a row; any other type
 * fills the whole row.
 */
package app.output.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class OutputSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final OutputFragment owner;

    public OutputSpanSizeLookup(OutputFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        int itemViewType = owner.getAdapter().getItemViewType(position);
        return itemViewType != 1 ? 3 : 1;
    }
}
