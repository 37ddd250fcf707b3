package com.tormero.videocompressor.ui.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.tormero.videocompressor.R;

import app.about.AboutAppActivityBase;
import app.about.AboutClickListener;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AboutAppActivity extends AboutAppActivityBase {
	public static final int DEFAULT_VALUE = 0;
	public Map<Integer, View> viewCache;

	/**
	 * Checks the cache first and only then calls the delegate's findViewById. A null result is not
	 * cached, so a lookup made before setContentView is tried again next time.
	 */
	public View getViewById(final int viewId) {
		Map<Integer, View> cache = this.viewCache;
		View view = cache.get(viewId);
		if (view == null) {
			view = this.getDelegate().findViewById(viewId);
			if (view != null) {
				cache.put(viewId, view);
			}
		}

		return view;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about_app);
		((MaterialToolbar)this.getViewById(R.id.aboutAppToolbar)).setTitle(this.getString(R.string.app_info));
		this.setSupportActionBar((MaterialToolbar)this.getViewById(R.id.aboutAppToolbar));
		((MaterialToolbar)this.getViewById(R.id.aboutAppToolbar)).setNavigationIcon(R.drawable.ic_arrow_back_white_24);
		((MaterialToolbar)this.getViewById(R.id.aboutAppToolbar)).setNavigationOnClickListener((new AboutClickListener(this, 0)));
		((TextView)this.getViewById(R.id.manageSubscriptionButton)).setOnClickListener((new AboutClickListener(this, 1)));
		((AppCompatTextView)this.getViewById(R.id.appName)).setText(this.getString(R.string.app_name));
		((AppCompatTextView)this.getViewById(R.id.appVersionName)).setText("v1.0.42");
		int year = Calendar.getInstance().get(1);
		((AppCompatTextView)this.getViewById(R.id.appCopyrightInfo)).setText(this.getString(R.string.copyright, new Object[]{year}));
	}

	public AboutAppActivity() {
		super();
		this.viewCache = new LinkedHashMap<>();
	}

}
