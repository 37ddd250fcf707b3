/*
 * Stateless checkbox listener that ignores every change; a single shared instance serves
 * enableCheckBox.
 */
package app.premium.feedback;

import android.widget.CompoundButton;

public final class NoOpCheckListener implements CompoundButton.OnCheckedChangeListener {

    public static final NoOpCheckListener instance = new NoOpCheckListener();

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int code = PremiumNotPurchasedFragment.defaultCode;
    }
}
