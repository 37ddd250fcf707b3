/*
 * Pairs an AlertDialog and its view with a PopupListener, and closes the dialog only when it
 * exists and is showing; PopupClickListener reports a button to the listener and then calls
 * dismiss.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class PopupController {
   public final Context context;
   public final PopupController.PopupListener listener;
   public AlertDialog dialog;
   public View view;

   public PopupController(Context context, PopupController.PopupListener listener) {
      this.context = context;
      // Unlike DialogController, a null listener is accepted here and only fails when a
      // PopupClickListener calls it.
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

         Intrinsics.checkNotNull(showing);
         // A second dismiss after the dialog has closed finds it not showing and does nothing.
         if (showing) {
            AlertDialog shown = this.dialog;
            if (shown != null) {
               shown.dismiss();
            }
         }
      }
   }

   public interface PopupListener {
      void onOk();

      void onCancel();
   }
}
