/*
 * Click handler for the about screen whose action code picks the effect: 0 closes the activity,
 * and any other value opens the privacy policy dialog.
 */
package app.about;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import com.tormero.videocompressor.ui.more.AboutAppActivity;

import app.media.InfoDialog;

public final class AboutClickListener implements View.OnClickListener {

  public final int action;
  public final AboutAppActivity activity;

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        Activity activity = this.activity;
        int defaultValue = AboutAppActivity.DEFAULT_VALUE;
        // Throws NullPointerException when the activity is null, before finish() or the dialog is
        // reached.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        return;
      }
      default: {
        AboutAppActivity activity = this.activity;
        int defaultValue = AboutAppActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        new InfoDialog(activity).showPrivacyPolicy();
        return;
      }
    }
  }

  public AboutClickListener(AboutAppActivity activity, int action) {
    this.action = action;
    this.activity = activity;
  }
}
