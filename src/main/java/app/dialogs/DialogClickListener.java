/*
 * Turns a click on one of a DialogController's buttons into a call on its DialogListener and then
 * dismisses that controller's AlertDialog; the mode fixed at construction picks which callback
 * runs.
 */
package app.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
   // 0 forwards the click to onOk, any other value to onCancel
   public final int mode;
   public final DialogController owner;

   public DialogClickListener(DialogController owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            DialogController controller = this.owner;
            Intrinsics.checkNotNullParameter(controller, "this$0");
            // listener cannot be null here because the DialogController constructor rejects a null
            // one, and the callback runs before dismiss.
            controller.listener.onOk();
            controller.dismiss();
            return;
         }
         default: {
            DialogController controller = this.owner;
            Intrinsics.checkNotNullParameter(controller, "this$0");
            controller.listener.onCancel();
            controller.dismiss();
            return;
         }
      }
   }
}
