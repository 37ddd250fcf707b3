package com.tormero.videocompressor.ui.premiumApp.alreadyPremiumApp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.ExistingPurchaseInfo;

/**
 * Screen for users who already have premium: the plan they bought, when, and until when it is
 * valid. Opened after a purchase and from Home's premium button.
 */
public final class AlreadyPremiumAppActivity extends BaseActivity {

    public AlreadyPremiumAppViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_premium_app);
        viewModel = new ViewModelProvider(this).get(AlreadyPremiumAppViewModel.class);
        Toolbar toolbar = findViewById(R.id.alreadyPremiumToolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        ExistingPurchaseInfo purchaseInfo = viewModel.getExistingPurchaseInfo();
        // Without a saved purchase only the header shows.
        if (purchaseInfo != null) {
            ((TextView) findViewById(R.id.premiumPlanName)).setText(purchaseInfo.getProductName());
            ((TextView) findViewById(R.id.purchaseTimeText)).setText(getString(R.string.purchased_on, purchaseInfo.getPurchaseTimeString()));
            ((TextView) findViewById(R.id.validTillText)).setText(getString(R.string.valid_till, purchaseInfo.getPurchaseValidTimeString()));
            findViewById(R.id.purchaseInfoView).setVisibility(View.VISIBLE);
        }
    }
}
