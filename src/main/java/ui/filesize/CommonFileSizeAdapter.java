/*
 * Lists preset file sizes in a RecyclerView, one title per row, and forwards a tapped size to a
 * FileSizeSelectListener. The sizes come from the shared CommonFileSizes instance. Each bound row
 * gets an ItemClickListener that refreshes this adapter and then calls the listener.
 */
package ui.filesize;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.defaults.CommonFileSizes;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CommonFileSize;

import java.util.List;

public final class CommonFileSizeAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final FileSizeSelectListener listener;
    public List<CommonFileSize> fileSizes;

    public CommonFileSizeAdapter(Context context, FileSizeSelectListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");

        this.context = context;
        this.listener = listener;
        // The field refers to the shared list, not a copy, so changes made through it reach every
        // other user of CommonFileSizes.
        fileSizes = CommonFileSizes.INSTANCE.sizes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared without a holder type, so the holder is cast here.
        // onCreateViewHolder only ever creates FileSizeViewHolder instances.
        FileSizeViewHolder fileSizeHolder = (FileSizeViewHolder) holder;
        Intrinsics.checkNotNullParameter(fileSizeHolder, "holder");

        CommonFileSize commonFileSize = fileSizes.get(position);
        Intrinsics.checkNotNullParameter(commonFileSize, "commonFileSize");

        fileSizeHolder.titleView.setText(commonFileSize.getTitle());

        // A fresh listener on each bind keeps a recycled row tied to the size it now shows.
        fileSizeHolder.itemView.setOnClickListener(new ItemClickListener(this, commonFileSize));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        View view = LayoutInflater.from(context).inflate(R.layout.common_file_size_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");

        return new FileSizeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return fileSizes.size();
    }

    /**
     * This class is non-static, so each holder keeps a reference to its adapter. Its itemView
     * field holds the same view that is passed to the superclass.
     */
    public final class FileSizeViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final TextView titleView;

        public FileSizeViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            // There is no null check here: a layout without this id leaves titleView null, and
            // binding then fails.
            titleView = (TextView) itemView.findViewById(R.id.fileSizeTitle);
        }
    }

    public interface FileSizeSelectListener {
        void onFileSizeSelected(CommonFileSize commonFileSize);
    }
}
