/*
 * Shows the licence and attribution screen, with a back toolbar and a vertical RecyclerView filled
 * by a LicenseAdapter. The adapter is built lazily on its first use in onCreate, once per activity
 * instance. Views come from a cache keyed by id.
 */
package com.tormero.videocompressor.ui.more.openSourceLibraryAttribution;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.tormero.videocompressor.R;

import androidx.core.content.ContextCompat;

import app.licenses.InjectableLicensesActivity;
import app.licenses.LicenseAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import listeners.DialogDismissListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OpenSourceLibraryAttributionActivity extends InjectableLicensesActivity {
   public static final int STABILITY = 0;
   public final Lazy attributionAdapter;
   public Map<Integer, View> viewCache;

   /**
    * Returns the cached view when there is one. Otherwise it asks the delegate and caches only
    * non-null results, so lookups made before the layout is set are retried.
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
      this.setContentView(R.layout.activity_license_and_attribute);
      ((MaterialToolbar)this.getViewById(R.id.licenseToolbar)).setTitle(this.getString(R.string.licence_and_attribution));
      MaterialToolbar toolbar = (MaterialToolbar)this.getViewById(R.id.licenseToolbar);
      toolbar.setNavigationIcon(ContextCompat.getDrawable(this,R.drawable.ic_arrow_back_white_24));
      this.setSupportActionBar((MaterialToolbar)this.getViewById(R.id.licenseToolbar));
      ((MaterialToolbar)this.getViewById(R.id.licenseToolbar)).setNavigationOnClickListener((new DialogDismissListener(this)));
      ((RecyclerView)this.getViewById(R.id.osLibraryList)).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      ((RecyclerView)this.getViewById(R.id.osLibraryList)).setAdapter((LicenseAdapter)this.attributionAdapter.getValue());
   }

   public OpenSourceLibraryAttributionActivity() {
      super();
      this.viewCache = new LinkedHashMap<>();
      class AdapterFactory extends Lambda implements Function0 {
         AdapterFactory() { super(0); }

         @Override
         public Object invoke() {
            return new LicenseAdapter(OpenSourceLibraryAttributionActivity.this);
         }
      }
      // LazyKt.lazy without a mode is synchronized, so the adapter is created at most once even
      // when several threads read it.
      this.attributionAdapter = LazyKt.lazy(new AdapterFactory());
   }
}
