package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the two message views of the purchase sheet that end in an OK button and a
 * contact-support button. contentContainer is the included view itself, retryButton its OK
 * button and closeButton its contact-support button.
 */
public final class DialogViewBinding {

    public final ConstraintLayout contentContainer;
    public final TextView retryButton;
    public final TextView closeButton;

    /**
     * The internetRequiredView include: header, internetRequiredContactSupportButton,
     * internetRequiredIcon, internetRequiredMsg, internetRequiredOkButton, internetRequiredView.
     */
    public DialogViewBinding(ConstraintLayout root, TextView header, TextView contactSupportButton, ImageView icon,
                             TextView message, TextView okButton, ConstraintLayout view) {
        this.contentContainer = view;
        this.retryButton = okButton;
        this.closeButton = contactSupportButton;
    }

    /**
     * The purchaseCancelView include: contactSupportButton, header, purchaseCancelIcon,
     * purchaseCancelOkButton, purchaseCancelView, purchaseErrorMsg.
     */
    public DialogViewBinding(ConstraintLayout root, TextView contactSupportButton, TextView header, ImageView icon,
                             TextView okButton, ConstraintLayout view, TextView message) {
        this.contentContainer = view;
        this.retryButton = okButton;
        this.closeButton = contactSupportButton;
    }
}
