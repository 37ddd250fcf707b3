/*
 * Binds a header row of the output list: the constructor finds the header TextView once, and each
 * bind copies the container's header string into it.
 */
package app.outputlist;

import android.view.View;
import android.widget.TextView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFileContainer;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends OutputViewHolder {
    public final TextView headerView;

    public HeaderViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullExpressionValue(view.getContext(), "itemView.context");
        TextView headerView = view.findViewById(R.id.outputHeaderView);
        Intrinsics.checkNotNullExpressionValue(headerView, "itemView.outputHeaderView");
        this.headerView = headerView;
    }

    @Override
    public void bind(OutputFileContainer outputFileContainer, int position) {
        Intrinsics.checkNotNullParameter(outputFileContainer, "outputFileContainer");
        String textStr = outputFileContainer.getHeader();
        // A null header leaves the text from the row's previous binding in place, since recycled
        // holders are not reset here.
        if (textStr != null) {
            this.headerView.setText(textStr);
        }
    }
}
