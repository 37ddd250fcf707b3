/*
 * Holds the context and theme callbacks for a theme dialog and builds the radio-group listener
 * that reports a choice and then closes the dialog through dismiss.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;


public final class ThemeChooser {

    public final Context context;
    public final ThemeListener listener;
    /**
     * Null until assigned; dismiss checks it before use.
     */
    public AlertDialog dialog;
    public View dialogView;
    public final RadioGroup.OnCheckedChangeListener checkedChangeListener;

    public interface ThemeListener {

        void onDarkThemeSelected();

        void onSystemThemeSelected();

        void onLightThemeSelected();
    }

    public ThemeChooser(Context context, ThemeListener thListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(thListener, "listener");
        this.context = context;
        this.listener = thListener;
        // listener is assigned just above, so the RadioChangeListener built with this already
        // finds it when a button is checked.
        this.checkedChangeListener = new RadioChangeListener(this);
    }

    public final void dismiss() {
        Boolean dialogVisible;
        // Closes only a dialog that exists and is showing; with no dialog, or one already hidden,
        // nothing happens.
        if(dialog != null) {
            if(dialog != null) {
                dialogVisible = dialog.isShowing();
            } else {
                dialogVisible = null;
            }
            Intrinsics.checkNotNull(dialogVisible);
            if(dialogVisible) {
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
