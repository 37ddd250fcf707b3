/*
 * Shows or hides a text input layout in PremiumNotPurchasedFragment as its checkbox toggles: kind
 * 0 handles nameLayout and any other kind handles descriptionLayout.
 */
package app.premium.feedback;

import kotlin.jvm.internal.Intrinsics;
import android.widget.CompoundButton;

import com.google.android.material.textfield.TextInputLayout;


public final class FeedbackCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final PremiumNotPurchasedFragment owner;
    /**
     * Picks the layout as onViewCreated passes it: 0 for selectCheckBox and 1 for muteCheckBox.
     */
    public final int kind;

    public FeedbackCheckListener(PremiumNotPurchasedFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch(kind) {
            case 0:
                PremiumNotPurchasedFragment fragment = owner;
                int code = PremiumNotPurchasedFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ((TextInputLayout) fragment.getViewBinding().nameLayout).setVisibility(!isChecked ? 8 : 0);
                return;
            default:
                PremiumNotPurchasedFragment fragment1 = owner;
                int code1 = PremiumNotPurchasedFragment.defaultCode;
                Intrinsics.checkNotNullParameter(fragment1, "this$0");
                ((TextInputLayout) fragment1.getViewBinding().descriptionLayout).setVisibility(!isChecked ? 8 : 0);
        }
    }
}
