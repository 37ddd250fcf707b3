/*
 * Holds the views of two layouts that share this shape, told apart by variant. The first
 * constructor sets 1 and binds a form of text inputs; the second sets 0 and binds cards, lists and
 * nested bindings. Most fields are typed Object because the same field holds different kinds of
 * view under each variant, so a reader must check variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import options.MuteOptionBinding;

public final class InputFormBinding {

    // Which of the layouts sharing this binding shape it was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final View dividerView;
    public final TextView helperText;
    /**
     * For variant 1 these hold TextInputEditText and TextInputLayout views; for variant 0,
     * nameInput holds an OptionRowBinding and nameLayout a CodecInfoBinding. Casting emailInput to
     * TextInputEditText when variant is 0 throws ClassCastException, because it then holds a
     * MuteOptionBinding.
     */
    public final Object nameInput;
    public final Object nameLayout;
    public final Object extraRow;
    public final Object numberInput;
    public final Object numberLayout;
    public final Object emailInput;
    public final Object emailLayout;
    public final Object passwordInput;
    public final Object passwordLayout;
    public final TextView errorText;

    /**
     * llEmailPasswordContainer is the only view not kept; the three input and layout pairs after
     * it go to numberInput/numberLayout, emailInput/emailLayout and passwordInput/passwordLayout
     * in that order.
     */
    public InputFormBinding(ConstraintLayout root, TextView tvAllPlans,
                             View laterClaimedDivider, TextView claimLaterSubText,
                             TextInputEditText textFieldLastName, TextInputLayout tilNickname,
                             LinearLayout llEmailLogin, LinearLayout llEmailPasswordContainer,
                             TextInputEditText etEmailLoginPassword,
                             TextInputLayout textFieldPasswordLogin,
                             TextInputEditText textInputLayoutEmailLogin,
                             TextInputLayout textFieldEmailLogin,
                             TextInputEditText textFieldPasswordLoginMobile,
                             TextInputLayout textFieldPasswordLoginTextLayout, TextView textView) {
        this.variant = 1;
        this.rootView = root;
        this.titleText = tvAllPlans;
        this.dividerView = laterClaimedDivider;
        this.helperText = claimLaterSubText;
        this.nameInput = textFieldLastName;
        this.nameLayout = tilNickname;
        this.extraRow = llEmailLogin;
        this.numberInput = etEmailLoginPassword;
        this.numberLayout = textFieldPasswordLogin;
        this.emailInput = textInputLayoutEmailLogin;
        this.emailLayout = textFieldEmailLogin;
        this.passwordInput = textFieldPasswordLoginMobile;
        this.passwordLayout = textFieldPasswordLoginTextLayout;
        this.errorText = textView;
    }

    /**
     * llDescription is the only parameter not kept. Here titleText takes subTitleText and
     * helperText takes a TextView passed as recyclerView, while extraRow holds a CardView instead
     * of a LinearLayout.
     */
    public InputFormBinding(ConstraintLayout root, OptionRowBinding groupTitleText, CodecInfoBinding scrollView,
                             TextView subTitleText, CardView groupSubtitleText, TextView recyclerView,
                             View nestedScrollView, TextView proceedButtonText, CardView llDescription, MuteOptionBinding progressBtn,
                             CardView cardView, CardView componentContainer, RecyclerView keyboardAwareLayout, RecyclerView consentContainer,
                             OptionRowBinding proceedButtonProgressBar) {
        this.variant = 0;
        this.rootView = root;
        this.nameInput = groupTitleText;
        this.nameLayout = scrollView;
        this.titleText = subTitleText;
        this.extraRow = groupSubtitleText;
        this.helperText = recyclerView;
        this.dividerView = nestedScrollView;
        this.errorText = proceedButtonText;
        // Under this variant emailLayout and passwordInput both hold RecyclerViews, and
        // passwordLayout holds a second OptionRowBinding.
        this.emailInput = progressBtn;
        this.numberInput = cardView;
        this.numberLayout = componentContainer;
        this.emailLayout = keyboardAwareLayout;
        this.passwordInput = consentContainer;
        this.passwordLayout = proceedButtonProgressBar;
    }
}
