/*
 * Runs both buttons of AlreadyPremiumFragment through one listener whose action code, fixed at
 * construction, selects the branch.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.DialogFragment;


/**
 * Click handler for AlreadyPremiumFragment's buttons. Action 0 only dismisses; any other value
 * dismisses and then calls onHowToCancel.
 */
public final class AlreadyPremiumClickListener implements View.OnClickListener {
    /**
     * The fragment whose dismiss and listener the click acts on.
     */
    public final AlreadyPremiumFragment owner;

    /**
     * 0 for the no-thanks button; AlreadyPremiumFragment passes 1 for how-to-cancel, and any
     * non-zero value takes the same path.
     */
    public final int action;

    public AlreadyPremiumClickListener(AlreadyPremiumFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DialogFragment alreadyPremiumFragment = this.owner;
                int code = AlreadyPremiumFragment.defaultCode;
                Intrinsics.checkNotNullParameter(alreadyPremiumFragment, "this$0");
                alreadyPremiumFragment.dismiss();
                return;
            default:
                AlreadyPremiumFragment alreadyPremiumFragment2 = this.owner;
                int code1 = AlreadyPremiumFragment.defaultCode;
                Intrinsics.checkNotNullParameter(alreadyPremiumFragment2, "this$0");
                // Dismissing before the callback means the fragment is already closing when
                // onHowToCancel runs.
                alreadyPremiumFragment2.dismiss();
                // listener may be unset, in which case the click only dismisses.
                AlreadyPremiumFragment.HowToCancelListener howToCancelListener = alreadyPremiumFragment2.listener;
                if (howToCancelListener != null) {
                    howToCancelListener.onHowToCancel();
                }
                return;
        }
    }
}
