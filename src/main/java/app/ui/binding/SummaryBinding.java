package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryBinding {

    public final ConstraintLayout rootView;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;

    /**
     * Keeps root and four TextViews. The rest, including textView6 and textView7, are dropped. The
     * same-typed TextView parameters compile in any order, so only their position matches each one
     * to a field.
     */
    public SummaryBinding(ConstraintLayout root, View tvDoctorName, TextView upcomingAppointment,
                           ImageView rvDoseTracking, ImageView rvAppointments, TextView ivSpecialityIcon,
                           LinearLayout llReviewsCountLayout, TextView llInPersonTextView, ConstraintLayout timelineStatusView,
                           TextView rlNumberLayout, TextView tvNumberHeading, TextView textView6, TextView textView7) {
        this.rootView = root;
        this.firstText = ivSpecialityIcon;
        this.secondText = llInPersonTextView;
        this.thirdText = rlNumberLayout;
        this.fourthText = tvNumberHeading;
    }
}
