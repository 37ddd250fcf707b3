/*
 * Click handler for the more screen. Each listener holds a fixed action code, and onClick
 * dispatches on it to open the theme dialog, navigate through the activity's Navigator, show the
 * privacy policy, start the about or attribution screen, or go back. Each branch first rejects a
 * null activity with NullPointerException. The theme branch writes its view and dialog into the
 * ThemeChooser's dialogView and dialog fields, replacing whatever they held.
 */
package app.about;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.activity.ComponentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.more.AboutAppActivity;
import com.tormero.videocompressor.ui.more.MoreActivity;
import com.tormero.videocompressor.ui.more.MoreViewModel;
import com.tormero.videocompressor.ui.more.openSourceLibraryAttribution.OpenSourceLibraryAttributionActivity;

import app.common.Navigator;
import app.dialogs.ThemeChooser;
import app.media.InfoDialog;

public final class MoreClickListener implements View.OnClickListener {

  /**
   * Action codes: 0 theme, 1 premium, 2 store, 3 share, 4 email, 5 about, 6 privacy, 7
   * attribution; any other value goes back.
   */
  public final int action;
  public final MoreActivity activity;

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        final MoreActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        final ThemeChooser themeChooser = (ThemeChooser) activity.themePicker.getValue();
        // Stored theme code under app_theme. It is 3 when nothing has been saved, so with no saved
        // choice the system default option is preselected.
        int currentTheme = ((MoreViewModel) activity.viewModel.getValue()).appPrefs.preferences.getInt("app_theme", 3);
        View inflate = LayoutInflater.from(themeChooser.context).inflate(R.layout.app_theme_dialog, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.…_theme_dialog,null,false)");
        // The new view is stored on the chooser before the checks below read it back. The radio
        // group is wired to the chooser's checkedChangeListener, so picks reach the chooser.
        themeChooser.dialogView = inflate;
        ((RadioGroup) inflate.findViewById(R.id.appThemeOptions)).setOnCheckedChangeListener(themeChooser.checkedChangeListener);
        // Maps the code to a button: 1 is light, 2 is dark and 3 is system default, while any
        // other value leaves every button unchecked. For example, a saved 2 checks appThemeDark.
        if (currentTheme != 1) {
          if (currentTheme != 2) {
            if (currentTheme == 3) {
              if (themeChooser.dialogView != null) {
                ((RadioButton) themeChooser.dialogView.findViewById(R.id.appThemeSystemDefault)).setChecked(true);
              } else {
                // Raises UninitializedPropertyAccessException naming dialogView. The throw null
                // after it is not reached, because the call itself throws.
                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                throw null;
              }
            }
          } else if (themeChooser.dialogView != null) {
            ((RadioButton) themeChooser.dialogView.findViewById(R.id.appThemeDark)).setChecked(true);
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
          }
        } else if (themeChooser.dialogView != null) {
          ((RadioButton) themeChooser.dialogView.findViewById(R.id.appThemeLight)).setChecked(true);
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("dialogView");
          throw null;
        }

        // Builds a fresh builder and dialog on each open, using the chooser's context and the view
        // inflated above.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(themeChooser.context);
        View view2 = themeChooser.dialogView;
        if (view2 != null) {
          themeChooser.dialog = dialogBuilder.setView(view2).create();
          // The dialog is shown only when it is not already on screen.
          if (!themeChooser.dialog.isShowing()) {
            Dialog dialog = themeChooser.dialog;
            if (dialog != null) {
              dialog.show();
            }
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("dialogView");
          throw null;
        }
        return;
      }

      case 1: {
        final MoreActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Cases 1 to 4 each delegate a single call to the activity's Navigator and do nothing else
        // here.
        activity.getActivityNavigator().openPremiumApp();
        return;
      }

      case 2: {
        final MoreActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getActivityNavigator().openPlayStore();
        return;
      }

      case 3: {
        final MoreActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getActivityNavigator().shareApp();
        return;
      }

      case 4: {
        final MoreActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getActivityNavigator().emailSupport();
        return;
      }

      case 5: {
        final MoreActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Navigator navigator = activity.getActivityNavigator();
        // Explicit intent to AboutAppActivity, started from the Navigator's own activity rather
        // than from this listener's activity.
        Intent intent = new Intent(navigator.activity, AboutAppActivity.class);
        navigator.activity.startActivity(intent);
        return;
      }

      case 6: {
        final MoreActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The same privacy policy dialog that the about screen's listener opens, built on this
        // activity.
        new InfoDialog(activity).showPrivacyPolicy();
        return;
      }

      case 7: {
        final MoreActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Navigator navigator = activity.getActivityNavigator();
        // Opens the open source attribution screen the same way case 5 opens the about screen.
        Intent intent = new Intent(navigator.activity, OpenSourceLibraryAttributionActivity.class);
        navigator.activity.startActivity(intent);
        return;
      }

      // Any action outside 0 to 7 ends up here and goes back, as the Back key does.
      default: {
        final ComponentActivity activity = this.activity;
        int defaultValue = MoreActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getOnBackPressedDispatcher().onBackPressed();
        return;
      }
    }
  }

  /**
   * Accepts any int without checking it; onClick decides what the value means.
   */
  public MoreClickListener(MoreActivity activity, int action) {
    this.action = action;
    switch (action) {
      default: {
        this.activity = activity;
        return;
      }
    }
  }
}
