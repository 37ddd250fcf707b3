/*
 * Contract through which MoreActivityBase.inject() hands over its MoreActivity.
 */
package app.about;

import com.tormero.videocompressor.ui.more.MoreActivity;

public interface MoreComponent {

  void attachMoreActivity(MoreActivity activity);
}
