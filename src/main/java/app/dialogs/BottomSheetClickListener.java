/*
 * Routes a click on the purchase progress sheet to the sheet's optional PurchaseListener and then
 * closes the sheet. One listener instance is built per button with a mode number, and onClick
 * branches on it: modes 0 and 2 only dismiss, modes 1 and 3 report onOk, and every other value
 * reports onCancel. Each branch notifies before it dismisses, so the callback runs while the sheet
 * is still open.
 */
package app.dialogs;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetClickListener implements View.OnClickListener {
   // Selects which button of the purchase sheet this handler serves
   public final int mode;
   public final PurchaseProgressSheet owner;

   /**
    * Keeps a reference to the sheet, so the callback used is whatever the sheet holds when the
    * button is clicked, not when the listener is built.
    */
   public BottomSheetClickListener(PurchaseProgressSheet owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            PurchaseProgressSheet sheet = this.owner;
            int id = PurchaseProgressSheet.FRAGMENT_ID;
            // Throws NullPointerException if the listener was built with a null owner, before any
            // dismissal takes place.
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            sheet.dismiss();
            return;
         }
         case 1: {
            PurchaseProgressSheet sheet = this.owner;
            int id = PurchaseProgressSheet.FRAGMENT_ID;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            PurchaseProgressSheet.PurchaseListener listener = sheet.callback;
            // callback may be null; with none set, the button still closes the sheet.
            if (listener != null) {
               listener.onOk();
            }

            sheet.dismiss();
            return;
         }
         case 2: {
            PurchaseProgressSheet sheet = this.owner;
            int id = PurchaseProgressSheet.FRAGMENT_ID;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            sheet.dismiss();
            return;
         }
         case 3: {
            PurchaseProgressSheet sheet = this.owner;
            int id = PurchaseProgressSheet.FRAGMENT_ID;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            PurchaseProgressSheet.PurchaseListener listener = sheet.callback;
            if (listener != null) {
               listener.onOk();
            }

            sheet.dismiss();
            return;
         }
         // Any mode outside 0 to 3, for example 4 or -1, lands here and reports cancellation.
         default: {
            PurchaseProgressSheet sheet = this.owner;
            int id = PurchaseProgressSheet.FRAGMENT_ID;
            Intrinsics.checkNotNullParameter(sheet, "this$0");
            PurchaseProgressSheet.PurchaseListener listener = sheet.callback;
            if (listener != null) {
               listener.onCancel();
            }

            sheet.dismiss();
            return;
         }
      }
   }
}
