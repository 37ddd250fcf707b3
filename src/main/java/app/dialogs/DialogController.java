/*
 * Holds an AlertDialog and its view together with a required DialogListener, and closes the dialog
 * on request; DialogClickListener calls dismiss right after reporting which button was pressed.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogController {
   public final Context context;
   public final DialogController.DialogListener listener;
   /**
    * Not set by the constructor; dismiss does nothing while it is null.
    */
   public AlertDialog dialog;
   public View view;

   public DialogController(Context context, DialogController.DialogListener listener) {
      // Rejects a null listener with an exception, so click handlers can call it without a check.
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.context = context;
      this.listener = listener;
   }

   public final void dismiss() {
      Dialog current = this.dialog;
      if (current != null) {
         Boolean showing;
         if (current != null) {
            showing = current.isShowing();
         } else {
            showing = null;
         }

         // showing cannot be null here, since current was checked just above.
         Intrinsics.checkNotNull(showing);
         // Dismissing only a visible dialog means a second call after it has closed does nothing.
         if (showing) {
            AlertDialog shown = this.dialog;
            if (shown != null) {
               shown.dismiss();
            }
         }
      }
   }

   public interface DialogListener {
      void onOk();

      void onCancel();
   }
}
