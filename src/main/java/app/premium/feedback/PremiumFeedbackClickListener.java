/*
 * Turns clicks on PremiumNotPurchasedFragment's send, no-thanks and close controls into a dismiss
 * plus, where a listener is set, a FeedbackListener call. For sending, it assembles a plain-text
 * report from the checked boxes and the text typed into the matching fields.
 */
package app.premium.feedback;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;


/**
 * One click handler for three controls of PremiumNotPurchasedFragment. action picks the branch: 0
 * sends feedback, 1 reports "no thanks", and any other value only dismisses.
 */
public final class PremiumFeedbackClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The fragment read for its binding and listener; the binding must already be set, since
     * getViewBinding throws before onCreateView has run.
     */
    public final PremiumNotPurchasedFragment owner;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PremiumNotPurchasedFragment premiumNotPurchasedFragment = this.owner;
                int code = PremiumNotPurchasedFragment.defaultCode;
                Intrinsics.checkNotNullParameter(premiumNotPurchasedFragment, "this$0");
                // The dismiss runs before the listener check, so it happens even when no listener is set.
                premiumNotPurchasedFragment.dismiss();
                PremiumNotPurchasedFragment.FeedbackListener feedbackListener = premiumNotPurchasedFragment.listener;
                if (feedbackListener != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("I am not happy with the pricing of the app.\n");
                    if (((CheckBox) premiumNotPurchasedFragment.getViewBinding().selectCheckBox).isChecked()) {
                        builder.append("* Price is too high.\n");
                        String string = String.valueOf(((TextInputEditText) premiumNotPurchasedFragment.getViewBinding().nameInput).getText());
                        // Empty input adds no heading, so a checked box with a blank field
                        // contributes only its bullet line.
                        boolean isEmpty = string.length() == 0 ? true : false;
                        if (!isEmpty) {
                            builder.append("Expected Price : \n");
                            builder.append(string);
                            builder.append("\n");
                        }
                    }
                    // This box has no text field, so it adds just its bullet.
                    if (((CheckBox) premiumNotPurchasedFragment.getViewBinding().enableCheckBox).isChecked()) {
                        builder.append("* Paid Version is not required for me.\n");
                    }
                    if (((CheckBox) premiumNotPurchasedFragment.getViewBinding().muteCheckBox).isChecked()) {
                        builder.append("* Something else.\n");
                        String string = String.valueOf(((TextInputEditText) premiumNotPurchasedFragment.getViewBinding().descriptionInput).getText());
                        boolean isEmpty = string.length() == 0 ? true : false;
                        if (!isEmpty) {
                            builder.append("Feedback : \n");
                            builder.append(string);
                            builder.append("\n");
                        }
                    }
                    String feedback = builder.toString();
                    Intrinsics.checkNotNullExpressionValue(feedback, "stringBuilder.toString()");
                    // With no box checked the listener still receives a report, holding only the
                    // opening line.
                    feedbackListener.onSendFeedback(feedback);
                }
                return;
            case 1:
                PremiumNotPurchasedFragment premiumNotPurchasedFragment2 = this.owner;
                int code1 = PremiumNotPurchasedFragment.defaultCode;
                Intrinsics.checkNotNullParameter(premiumNotPurchasedFragment2, "this$0");
                // Dismisses before notifying, as in the send branch; with no listener the dismiss
                // is all that happens.
                premiumNotPurchasedFragment2.dismiss();
                PremiumNotPurchasedFragment.FeedbackListener feedbackListener2 = premiumNotPurchasedFragment2.listener;
                if (feedbackListener2 != null) {
                    feedbackListener2.onNoThanks();
                }
                return;
            default:
                // Action 2, from the toolbar navigation button, lands here. It dismisses and calls no
                // listener method.
                DialogFragment premiumNotPurchasedFragment3 = this.owner;
                int code2 = PremiumNotPurchasedFragment.defaultCode;
                Intrinsics.checkNotNullParameter(premiumNotPurchasedFragment3, "this$0");
                premiumNotPurchasedFragment3.dismiss();
                return;
        }
    }

    /**
     * onViewCreated passes actions 0, 1 and 2.
     */
    public PremiumFeedbackClickListener(PremiumNotPurchasedFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
