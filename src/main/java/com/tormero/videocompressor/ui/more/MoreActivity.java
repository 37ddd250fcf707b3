/*
 * Shows the More screen, with a back toolbar and a column of option buttons bound through
 * MoreViewFactory and MoreClickListener. The view model is created lazily from this activity's
 * store, default factory and creation extras. Here it only saves the theme code picked in the
 * theme chooser. Each theme choice first switches the app-wide night mode and then saves a code:
 * light 1, dark 2, follow system 3.
 */
package com.tormero.videocompressor.ui.more;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.appbar.MaterialToolbar;
import com.tormero.videocompressor.R;

import androidx.core.content.ContextCompat;

import app.about.MoreActivityBase;
import app.about.MoreClickListener;
import app.about.MoreViewFactory;
import app.common.Navigator;
import app.dialogs.ThemeChooser;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MoreActivity extends MoreActivityBase {

	public static final int DEFAULT_VALUE = 0;
	public final Lazy viewModel;
	public Navigator activityNavigator;
	public final Lazy themePicker;
	public final ThemeChooser.ThemeListener themeListener;
	public Map<Integer, View> viewCache;

	public MoreActivity() {
		super();
		this.viewCache = new LinkedHashMap<>();

		DefaultViewModelFactoryProvider factoryProvider = new DefaultViewModelFactoryProvider(this);
		// ViewModelLazy calls the three providers only when getValue first runs, so building it in
		// the constructor does not touch the activity's store yet. Later calls return the same
		// MoreViewModel.
		this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(MoreViewModel.class), new ViewModelStoreProvider(this), factoryProvider, new CreationExtrasProvider(null, this));

		class ThemePickerFactory extends Lambda implements Function0{
			ThemePickerFactory(){super(0);}

			@Override
			public Object invoke(){ return new ThemeChooser(MoreActivity.this,themeListener);}
		}
		this.themePicker = LazyKt.lazy(new ThemePickerFactory());

		this.themeListener = new ThemeChooser.ThemeListener() {
			@Override
			public void onDarkThemeSelected() {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
				// Night mode is applied before the code is saved, and 2 is the value stored for
				// dark.
				MoreActivity.getViewModel(MoreActivity.this).saveTheme(2);
			}

			@Override
			public void onSystemThemeSelected() {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
				MoreActivity.getViewModel(MoreActivity.this).saveTheme(3);
			}

			@Override
			public void onLightThemeSelected() {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
				MoreActivity.getViewModel(MoreActivity.this).saveTheme(1);
			}
		};

	}

	/**
	 * The first call creates the view model through the providers set up in the constructor.
	 */
	public static final MoreViewModel getViewModel(MoreActivity activity) {
		return (MoreViewModel)activity.viewModel.getValue();
	}

	public final Navigator getActivityNavigator() {
		Navigator navigator = this.activityNavigator;
		if (navigator == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
			throw null;
		}

		return navigator;
	}

	/**
	 * A cache hit skips findViewById, and a null result is not stored, so that id is looked up
	 * again next time.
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
		this.setContentView(R.layout.activity_more);
		((MaterialToolbar)this.getViewById(R.id.moreToolbar)).setTitle(this.getString(R.string.more));
		MaterialToolbar toolbar = (MaterialToolbar)this.getViewById(R.id.moreToolbar);
		toolbar.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.ic_arrow_back_white_24));
		this.setSupportActionBar((MaterialToolbar)this.getViewById(R.id.moreToolbar));
		((MaterialToolbar)this.getViewById(R.id.moreToolbar)).setNavigationOnClickListener((new MoreClickListener(this, 8)));
		((AppCompatTextView)MoreViewFactory.bindMoreItem(this, 6,
				(AppCompatTextView)MoreViewFactory.bindMoreItem(this, 5,
				(AppCompatTextView)MoreViewFactory.bindMoreItem(this, 4,
				(AppCompatTextView)MoreViewFactory.bindMoreItem(this, 3,
				(AppCompatTextView)MoreViewFactory.bindMoreItem(this, 2,
				(AppCompatTextView)MoreViewFactory.bindMoreItem(this, 1,
				(AppCompatTextView)MoreViewFactory.bindMoreItem(this, 0,
				(AppCompatTextView)this.getViewById(R.id.themeButton),
				R.id.premiumAppButton),
				R.id.rateAppButton),
				R.id.shareAppButton),
				R.id.supportButton), R.id.infoButton),
				R.id.manageSubscriptionButton),
				R.id.licenceButton)).setOnClickListener((new MoreClickListener(this, 7)));
	}

}
