/*
 * Contract through which AboutAppActivityBase.inject() hands over its AboutAppActivity.
 */
package app.about;

import com.tormero.videocompressor.ui.more.AboutAppActivity;

public interface AboutAppComponent {

  void attachAboutApp(AboutAppActivity activity);
}
