/*
 * Shows a finished compression row: it plays the Lottie done animation, shows the container's done
 * text and wires three buttons to the adapter's done listener. Each bind creates new
 * ActionClickListener objects with codes 0, 1 and 2, and these replace any listeners left on this
 * recycled view by an earlier bind.
 */
package compression.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tormero.videocompressor.R;

import app.compress.model.CompressProgressContainer;
import app.ui.processing.ProcessingAdapter;

public final class DoneViewHolder extends ProgressViewHolder {

    /**
     * All three buttons share this listener, and the click listeners reach it through this holder.
     */
    public final ProcessingAdapter.DoneListener listener;

    public final LottieAnimationView doneIcon;

    public final TextView doneMessage;


    public final TextView showOutputButton;

    public final TextView shareOutputButton;

    public final TextView deleteOriginalButton;

    @Override
    public void bind(CompressProgressContainer compressionProgressContainer, int position, boolean showMoreOptions){
        doneIcon.playAnimation();
        doneMessage.setText(compressionProgressContainer.doneText);
        showOutputButton.setOnClickListener(new ActionClickListener(this, 0));
        shareOutputButton.setOnClickListener(new ActionClickListener(this, 1));
        // Code 2 falls to the default branch of ActionClickListener, so this button asks for
        // deletion.
        deleteOriginalButton.setOnClickListener(new ActionClickListener(this, 2));
    }

    /**
     * Views are looked up once per holder and reused on every later bind.
     */
    public DoneViewHolder(View itemView, ProcessingAdapter.DoneListener listener) {
        super(itemView);
        this.listener = listener;
        View findViewById = itemView.findViewById(R.id.compressionDoneIcon);
        this.doneIcon = (LottieAnimationView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.compressionDoneMessage);
        this.doneMessage = (AppCompatTextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.showOutputButton);
        this.showOutputButton = (TextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.shareOutputButton);
        this.shareOutputButton = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.deleteOriginalFileButton);
        this.deleteOriginalButton = (TextView) findViewById5;
    }
}
