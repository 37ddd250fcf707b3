/*
 * Five-star rating dialog. Star taps go through StarClickListener to setRating, which updates the
 * star images, the title and message, the action label and the mood icon. With no star chosen, the
 * action button shows a hint and a toast and keeps the dialog open. Below feedbackThreshold it
 * opens FeedbackDialog carrying the rating and listener. Otherwise it reports the rating to the
 * listener's onHighRating; both of these paths dismiss this dialog.
 */
package rating;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormero.videocompressor.R;

public class RatingDialog extends Dialog {

    public TextView titleText;
    public TextView messageText;
    public Button actionButton;
    public View hintView;
    public Handler handler;
    /**
     * Slot 0 stays null so that the index equals the star number, 1 to 5.
     */
    public ImageButton[] starButtons;
    /**
     * With the default of 5, only a full five-star rating counts as high.
     */
    public int feedbackThreshold = 5;
    public ImageView iconView;
    public FeedbackListener listener;
    /**
     * Indexed by rating, from 0 for no stars through 5.
     */
    public int[] moodIcons = {R.drawable.ic_mood_4, R.drawable.ic_mood_1, R.drawable.ic_mood_1, R.drawable.ic_mood_4, R.drawable.ic_mood_4, R.drawable.ic_in_love};
    public int rating;

    public RatingDialog(Context context) {
        super(context, R.style.rating_dialog);
        starButtons = new ImageButton[]{
                null, null, null, null, null, null
        };
        rating = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_dialog);
        starButtons[1] = findViewById(R.id.star1);
        starButtons[2] = findViewById(R.id.star2);
        starButtons[3] = findViewById(R.id.star3);
        starButtons[4] = findViewById(R.id.star4);
        starButtons[5] = findViewById(R.id.star5);

        titleText = findViewById(R.id.dialog_title);
        messageText = findViewById(R.id.give_five_star);
        actionButton = findViewById(R.id.ratingBtn);
        hintView = findViewById(R.id.starSelectHint);
        iconView = findViewById(R.id.icon);


        for (int star = 1; star <= 5; star++) {
            starButtons[star].setOnClickListener(new StarClickListener(this, star));
        }
        // Called only after every view is looked up, since setRating writes to the stars, texts
        // and icon.
        setRating(0);

        actionButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (rating <= 0) {
                    // Make the hint text visible
                    hintView.setVisibility(View.VISIBLE);

                    // Hide the hint text after one and a half seconds
                    if (handler == null) {
                        // Created lazily; the no-argument Handler binds to the looper of the
                        // calling thread, here the one delivering the click.
                        handler = new Handler();
                    }
                    handler.postDelayed(new HideHintTask(RatingDialog.this), 1500);
                    Toast.makeText(getContext(), "Please update rating", Toast.LENGTH_SHORT)
                            .show();
                    return;
                } else if (rating < feedbackThreshold) {
                    // The listener is set before show because FeedbackDialog reads it in onCreate.
                    FeedbackDialog feedbackDialog = new FeedbackDialog(getContext());
                    feedbackDialog.rating = rating;
                    feedbackDialog.listener = listener;
                    feedbackDialog.show();

                    dismiss();
                } else if (listener != null) {
                    listener.onHighRating(rating);
                }
                dismiss();
            }
        });
    }

    public final void setRating(int rating) {
        this.rating = rating;

        for (int i = 1; i <= 5; i++) {
            starButtons[i].setImageResource(i <= rating ? R.drawable.ic_star_fill : R.drawable.ic_star_empty);
        }
        // With a threshold of 5, rating 0 picks the no-star texts, 3 the unsatisfied ones and 5
        // the satisfied ones.
        if (rating < 1) {
            titleText.setText(R.string.no_star_title);
            messageText.setText(R.string.no_star_message);
        } else if (rating < feedbackThreshold) {
            titleText.setText(R.string.unsatisfied_title);
            messageText.setText(R.string.unsatisfied_message);
        } else {
            titleText.setText(R.string.satisfied_title);
            messageText.setText(R.string.satisfied_message);
        }
        // Rating 0 is also below the threshold, so it gets the feedback label.
        actionButton.setText(this.rating < feedbackThreshold ? R.string.feedback_action_title : R.string.rating_action_title);

        // Ratings outside 0 to 5 leave the icon unchanged instead of indexing past moodIcons.
        if (rating >= 0 && rating < 6) {
            iconView.setImageResource(moodIcons[rating]);
        }
    }
}
