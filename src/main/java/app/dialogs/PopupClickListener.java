/*
 * Turns a click on a PopupController's button into a PopupListener call and then dismisses the
 * popup; mode 0 reports onOk and any other mode reports onCancel.
 */
package app.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PopupClickListener implements View.OnClickListener {
   // 0 forwards the click to onOk, any other value to onCancel
   public final int mode;
   public final PopupController owner;

   public PopupClickListener(PopupController owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            PopupController controller = this.owner;
            Intrinsics.checkNotNullParameter(controller, "this$0");
            // The listener is called before dismiss; a null listener makes this throw
            // NullPointerException and leaves the dialog on screen.
            controller.listener.onOk();
            controller.dismiss();
            return;
         }
         default: {
            PopupController controller = this.owner;
            Intrinsics.checkNotNullParameter(controller, "this$0");
            controller.listener.onCancel();
            controller.dismiss();
            return;
         }
      }
   }
}
