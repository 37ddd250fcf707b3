/*
 * Handles the buttons of a RemoveWatermarkDialog by closing the dialog and then telling its
 * optional RemoveWatermarkListener which choice was made. The upgrade path first requires
 * firebaseEventHelper to be set. In both branches the dialog is dismissed before the listener
 * runs, and with a null listener the click only closes the dialog.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.billing.EventLogger;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeClickListener implements View.OnClickListener {
   // 0 declines the offer, any other value opens the upgrade flow
   public final int mode;
   public final RemoveWatermarkDialog owner;

   public UpgradeClickListener(RemoveWatermarkDialog owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      switch (this.mode) {
         case 0: {
            RemoveWatermarkDialog dialog = this.owner;
            int style = RemoveWatermarkDialog.DEFAULT_STYLE;
            // Throws NullPointerException if the listener was built with a null owner.
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            dialog.dismiss();
            RemoveWatermarkDialog.RemoveWatermarkListener listener = dialog.listener;
            if (listener != null) {
               listener.onNoThanks();
            }
            return;
         }
         default: {
            RemoveWatermarkDialog dialog = this.owner;
            int style = RemoveWatermarkDialog.DEFAULT_STYLE;
            Intrinsics.checkNotNullParameter(dialog, "this$0");
            EventLogger eventHelper = dialog.firebaseEventHelper;
            // An unset firebaseEventHelper throws UninitializedPropertyAccessException here,
            // before dismiss is called, so the dialog stays open and onUpgrade never runs.
            if (eventHelper == null) {
               Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
               throw null;
            }

            new Bundle().putBoolean("moveToUpgradeScreen", true);
            Context context = eventHelper.context;
            // Dismissal comes before the callback, the reverse of the order in the dialog and
            // popup listeners, so onUpgrade runs with the dialog already closing.
            dialog.dismiss();
            RemoveWatermarkDialog.RemoveWatermarkListener listener = dialog.listener;
            if (listener != null) {
               listener.onUpgrade();
            }
            return;
         }
      }
   }
}
