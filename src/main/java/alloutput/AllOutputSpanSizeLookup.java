package alloutput;

import androidx.recyclerview.widget.GridLayoutManager;

public final class AllOutputSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AllFragment owner;

    public AllOutputSpanSizeLookup(AllFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // On the three-column grid, file rows (view type 1) take one column; headers span all 3.
        return owner.getAdapter().getItemViewType(position) != 1 ? 3 : 1;
    }
}
