// Stand-in for com.nightcode.rating.OptionsModel, the feedback-option model of the rating-dialog
// library whose dialogs the app carries in its rating package (the library itself is not served).
// Written from its callers: rating.FeedbackDialog shows value on a check box, app.rating.RatingPopup
// builds its own options and mails getMessageForMail() of the checked ones.
package com.nightcode.rating;

public class OptionsModel {

    /** Identifies the option. */
    public final String key;
    /** The text shown on the option's check box. */
    public final String value;
    /** The text put into the feedback mail when the option is checked. */
    public final String messageForMail;

    public OptionsModel(String key, String value, String messageForMail) {
        this.key = key;
        this.value = value;
        this.messageForMail = messageForMail;
    }

    public String getMessageForMail() {
        return messageForMail;
    }
}
