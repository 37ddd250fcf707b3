/*
 * Full-screen, frameless dialog that collects pricing feedback and passes it to a
 * FeedbackListener. onCreateView inflates premium_not_purchased_pop_up_layout, looks up each
 * required child by ID and packs them into a ScreenViews binding, throwing if any child is
 * missing. onViewCreated then wires checkboxes to show or hide their text fields, and three
 * controls to PremiumFeedbackClickListener actions. Every listener reaches views through
 * getViewBinding, so none may run before onCreateView has stored the binding.
 */
package app.premium.feedback;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tormero.videocompressor.R;

import layout.ScreenViews;

import views.ViewLookup;

public final class PremiumNotPurchasedFragment extends DialogFragment {

    /**
     * Implemented by the host: onSendFeedback gets the assembled report and onNoThanks the
     * decline.
     */
    public interface FeedbackListener {

        void onNoThanks();

        void onSendFeedback(String feedback);
    }

    public static final int defaultCode = 0;
    /**
     * May stay null; the click listeners then only dismiss the dialog.
     */
    public FeedbackListener listener;
    /**
     * Set only in onCreateView and read through getViewBinding, which throws while it is still
     * null.
     */
    public ScreenViews viewBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own layout inflater, creating it when not cached yet
        View inflatedView = getLayoutInflater()
                .inflate(R.layout.premium_not_purchased_pop_up_layout, container, false);
        // id always holds the ID about to be looked up, so when a lookup returns null the
        // exception at the end names that view.
        int id = R.id.confusedIcon;
        // Lookups run in a fixed order and stop at the first missing view. For example, if
        // confusedIcon and divider exist but feedBackScrollView does not, id is
        // R.id.feedBackScrollView when the nesting unwinds.
        AppCompatImageView confusedIcon = (AppCompatImageView) ViewLookup.findChildViewById(inflatedView, R.id.confusedIcon);
        if(confusedIcon != null) {
            id = R.id.divider;
            View divider = ViewLookup.findChildViewById(inflatedView, R.id.divider);
            if(divider != null) {
                id = R.id.feedBackScrollView;
                NestedScrollView feedbackView = (NestedScrollView) ViewLookup.findChildViewById(inflatedView, R.id.feedBackScrollView);
                if(feedbackView != null) {
                    id = R.id.header;
                    AppCompatTextView header = (AppCompatTextView) ViewLookup.findChildViewById(inflatedView, R.id.header);
                    if(header != null) {
                        id = R.id.highPriceCheckBox;
                        CheckBox highPriceCheckBox = (CheckBox) ViewLookup.findChildViewById(inflatedView, R.id.highPriceCheckBox);
                        if(highPriceCheckBox != null) {
                            id = R.id.highPriceFeedbackField;
                            TextInputEditText highPriceField = (TextInputEditText) ViewLookup.findChildViewById(inflatedView, R.id.highPriceFeedbackField);
                            if(highPriceField != null) {
                                id = R.id.highPriceFeedbackInputLayout;
                                TextInputLayout highPriceLayout = (TextInputLayout) ViewLookup.findChildViewById(inflatedView, R.id.highPriceFeedbackInputLayout);
                                if(highPriceLayout != null) {
                                    id = R.id.noThanksButton;
                                    TextView noThanksButton = (TextView) ViewLookup.findChildViewById(inflatedView, R.id.noThanksButton);
                                    if(noThanksButton != null) {
                                        id = R.id.paidVersionNotRequiredCheckBox;
                                        CheckBox paidVersionNotRequired = (CheckBox) ViewLookup.findChildViewById(inflatedView, R.id.paidVersionNotRequiredCheckBox);
                                        if(paidVersionNotRequired != null) {
                                            id = R.id.premiumNotPurchasedAppBarLayout;
                                            AppBarLayout appBarLayout = (AppBarLayout) ViewLookup.findChildViewById(inflatedView, R.id.premiumNotPurchasedAppBarLayout);
                                            if(appBarLayout != null) {
                                                id = R.id.premiumNotPurchasedToolbar;
                                                MaterialToolbar toolBar = (MaterialToolbar) ViewLookup.findChildViewById(inflatedView, R.id.premiumNotPurchasedToolbar);
                                                if(toolBar != null) {
                                                    id = R.id.sendFeedbackButton;
                                                    TextView sendFeedback = (TextView) ViewLookup.findChildViewById(inflatedView, R.id.sendFeedbackButton);
                                                    if(sendFeedback != null) {
                                                        id = R.id.somethingElseCheckBox;
                                                        CheckBox somethingElse = (CheckBox) ViewLookup.findChildViewById(inflatedView, R.id.somethingElseCheckBox);
                                                        if(somethingElse != null) {
                                                            id = R.id.somethingElseField;
                                                            TextInputEditText somethingElse1 = (TextInputEditText) ViewLookup.findChildViewById(inflatedView, R.id.somethingElseField);
                                                            if(somethingElse1 != null) {
                                                                id = R.id.somethingElseInputLayout;
                                                                TextInputLayout other = (TextInputLayout) ViewLookup.findChildViewById(inflatedView, R.id.somethingElseInputLayout);
                                                                if(other != null) {
                                                                    id = R.id.subHeader;
                                                                    AppCompatTextView subHeader = (AppCompatTextView) ViewLookup.findChildViewById(inflatedView, R.id.subHeader);
                                                                    if(subHeader != null) {
                                                                        // Reached only when all sixteen child views were
                                                                        // found; the root is cast to ConstraintLayout, so
                                                                        // the layout's top view must be one.
                                                                        ScreenViews screenViews = new ScreenViews((ConstraintLayout) inflatedView, confusedIcon, divider, feedbackView, header, highPriceCheckBox, highPriceField, highPriceLayout, noThanksButton, paidVersionNotRequired, appBarLayout, toolBar, sendFeedback, somethingElse, somethingElse1, other, subHeader);
                                                                        Intrinsics.checkNotNullParameter(screenViews, "<set-?>");
                                                                        // Stored before returning so that onViewCreated,
                                                                        // which runs after onCreateView, and the listeners
                                                                        // it installs can reach the views through
                                                                        // getViewBinding.
                                                                        this.viewBinding = screenViews;
                                                                        // Returns the same root view stored in the binding,
                                                                        // which the fragment manager then attaches to
                                                                        // container.
                                                                        return this.getViewBinding().root;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the stored id into its
        // resource name for the message, and the NullPointerException aborts view creation.
        throw new NullPointerException(new StringBuilder().append("Missing required view with ID: ").append(inflatedView.getResources().getResourceName(id)).toString());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding is set by now, since onCreateView returned without throwing. Each checkbox
        // listener toggles the matching text field's visibility, and enableCheckBox gets the
        // shared no-op listener.
        Intrinsics.checkNotNullParameter(view, "view");
        ((CheckBox)this.getViewBinding().selectCheckBox).setOnCheckedChangeListener(new FeedbackCheckListener(this, 0));
        ((CheckBox)this.getViewBinding().enableCheckBox).setOnCheckedChangeListener(NoOpCheckListener.instance);
        ((CheckBox)this.getViewBinding().muteCheckBox).setOnCheckedChangeListener(new FeedbackCheckListener(this, 1));
        // sizeText sends feedback (action 0) and durationText reports "no thanks" (action 1). The
        // toolbar navigation button below uses action 2, which only dismisses.
        this.getViewBinding().sizeText.setOnClickListener(new PremiumFeedbackClickListener(this, 0));
        // The same listener class serves all three controls; only the action code differs, as
        // fixed at construction.
        this.getViewBinding().durationText.setOnClickListener(new PremiumFeedbackClickListener(this, 1));
        ((MaterialToolbar)this.getViewBinding().toolbar).setNavigationIcon(R.drawable.ic_baseline_close_24);
        ((MaterialToolbar)this.getViewBinding().toolbar).setNavigationOnClickListener(new PremiumFeedbackClickListener(this, 2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so the style and full-screen theme are in place before the dialog is
        // built; STYLE_NO_FRAME drops the dialog frame.
        this.setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
    }

    /**
     * Returns the stored binding or throws UninitializedPropertyAccessException. The field is
     * never reset in this class, so after the first onCreateView it keeps returning the latest
     * binding.
     */
    public final ScreenViews getViewBinding() {
        ScreenViews viewBinding = this.viewBinding;
        if (viewBinding != null) {
            return viewBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
    }
}
