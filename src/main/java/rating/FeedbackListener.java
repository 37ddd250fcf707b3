package rating;

import com.nightcode.rating.OptionsModel;

import java.util.List;

/**
 * Receives the results of the rating flow. RatingDialog hands it to FeedbackDialog, which calls
 * getOptions while building its views.
 */
public interface FeedbackListener {

    /**
     * Called when the user submits feedback.
     *
     * @param options the checked options, never null
     * @param other   the text typed for "other", or empty
     * @param rating  the star rating given
     */
    void onSubmit(List<OptionsModel> options, String other, int rating);

    /**
     * Called when the user gives a rating at or above the feedback threshold.
     *
     * @param rating the rating passed on
     */
    void onHighRating(int rating);

    /**
     * Returns feedback options to show instead of the defaults; only the first four are used, in order.
     *
     * @return the options, or null to keep the defaults
     */
    List<OptionsModel> getOptions();

}
