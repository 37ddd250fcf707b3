/*
 * Star click handler: tapping the current rating's star lowers the rating by one (3 becomes 2),
 * and any other star sets the rating to that star.
 */
package rating;

import android.view.View;

public class StarClickListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public final int star;

    public StarClickListener(RatingDialog dialog, int star) {
        this.dialog = dialog;
        this.star = star;
    }

    @Override
    public void onClick(View v) {
        dialog.setRating(dialog.rating == star ? star - 1 : star);
    }
}
