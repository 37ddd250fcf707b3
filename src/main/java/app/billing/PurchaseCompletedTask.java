package app.billing;

import com.android.billingclient.api.Purchase;

/** Hands a completed purchase to the screen's billing listener, on the UI thread. */
public final class PurchaseCompletedTask implements Runnable {
    public final BillingHelper billingHelper;
    public final Purchase purchase;

    public PurchaseCompletedTask(BillingHelper billingHelper, Purchase purchase) {
        this.billingHelper = billingHelper;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        BillingHelper.BillingListener billingListener = billingHelper.listener;
        // With no listener attached, the completed purchase is not forwarded anywhere.
        if (billingListener != null) {
            billingListener.onPurchaseCompleted(purchase);
        }
    }
}
