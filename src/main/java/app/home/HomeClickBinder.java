/*
 * Attaches a HomeClickListener carrying the given action code to the card, then returns the
 * activity's view bindings so the caller can continue setup.
 */
package app.home;

import androidx.cardview.widget.CardView;

import com.tormero.videocompressor.ui.home.HomeActivity;

import app.ui.binding.NavigationBinding;

public final class HomeClickBinder {

    public static NavigationBinding bindClickListener(HomeActivity activity, int action, CardView view){
        int i = action;
        view.setOnClickListener(new HomeClickListener(activity, i));
        return activity.getViewBindings();
    }
}
