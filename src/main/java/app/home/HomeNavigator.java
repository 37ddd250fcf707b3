/*
 * Contract that the activity base calls to open the home screen.
 */
package app.home;

import com.tormero.videocompressor.ui.home.HomeActivity;

public interface HomeNavigator {

    void navigateHome(HomeActivity activity);
}
