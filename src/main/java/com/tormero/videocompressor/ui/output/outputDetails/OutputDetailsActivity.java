/*
 * Shows output files in a ViewPager2 pager and keeps the title and path text in step with the
 * current page, with share, delete and details buttons and toolbar navigation wired to
 * ActionClickListener instances. onCreate copies intent extras into the activity-scoped
 * OutputDetailsViewModel, launches a fetch coroutine on the view model's scope that feeds a fresh
 * LiveData, and observes that list along with the view model's IntentSender events. When a
 * deletion needs user consent, the view model keeps the file in pendingDeleteFile.
 * onActivityResult clears it and deletes it again once request code 6 comes back with RESULT_OK.
 * Views are looked up through getCachedView, which only finds them after setContentView.
 */
package com.tormero.videocompressor.ui.output.outputDetails;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.compress.ui.CoroutineUtilsKt;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;

import app.common.DialogHelper;
import app.common.Navigator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.ui.output.OutputFileAdapter;

import outputdetails.ActionClickListener;
import outputdetails.BaseOutputDetailsActivity;
import outputdetails.FetchOutputFilesCoroutine;
import outputdetails.OnResultListener;

import app.result.Result;

import kotlin.LazyKt;
import compress.CoroutineHelpersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Activity for showing details of an output file
 */
public final class OutputDetailsActivity extends BaseOutputDetailsActivity implements OutputFileAdapter.OutputItemListener {

    /**
     * Fallback value for the file_position and output_type extras when they are read with
     * getIntExtra.
     */
    public static final int defaultPosition = 0;
    /**
     * Must be assigned before getActivityNavigator is called, or that getter throws
     * UninitializedPropertyAccessException.
     */
    public Navigator activityNavigator;
    /**
     * Must be assigned before getDialogHelper is called, or that getter throws
     * UninitializedPropertyAccessException.
     */
    public DialogHelper dialogHelper;
    /**
     * Creates the view model on the first getValue, using this activity's ViewModelStore, default
     * factory and default creation extras, so it outlives configuration changes of this activity.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy<>(
        Reflection.getOrCreateKotlinClass(OutputDetailsViewModel.class),
        new ViewModelStoreProvider(this),
        new ViewModelFactoryProvider(this),
        new ExtrasProvider(null, this)
    );
    /**
     * Builds the adapter on the first getAdapter call, with this activity passed for both
     * constructor arguments; the activity is also the adapter's OutputItemListener.
     */
    public final Lazy adapterDelegate = LazyKt.lazy(new AdapterInitializer());

    /**
     * Registered on the fetched output list in onCreate, tied to this activity's lifecycle.
     */
    public final Observer<? super List<OutputFile>> outputsObserver = new OnResultListener(this, 0);
    /**
     * Active only between onStart and onStop, where it is registered and unregistered.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            // Takes the index from the pager's current item rather than the callback argument,
            // then shows that file's title and its relative path joined directly to the title,
            // with no separator added.
            int currentItem = ((ViewPager2) getCachedView(R.id.outputDetailsViewPager)).getCurrentItem();
            OutputFile outputFile = getAdapter().getOutputFileAt(currentItem);
            ((TextView) getCachedView(R.id.videoTitleView)).setText(outputFile.getTitle());
            ((TextView) getCachedView(R.id.videoPathView)).setText(outputFile.getRelativePath() + outputFile.getTitle());
        }
    };
    /**
     * Receives the result LiveData returned by each deleteFile call made from onActivityResult.
     */
    public final Observer<? super Result<Boolean>> deleteResultObserver = new OnResultListener(this, 1);
    /**
     * Receives IntentSenders posted by the view model when a deletion needs the user's consent.
     */
    public final Observer<? super IntentSender> intentSenderObserver = new OnResultListener(this, 2);

    /**
     * Per-activity cache of looked-up views, keyed by view id.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view or looks it up through the AppCompat delegate. Only non-null results
     * are cached, so an id that is not in the layout is looked up again on each call and returns
     * null. Before setContentView every lookup returns null.
     */
    public View getCachedView(int id) {
        final Map<Integer, View> map = this.viewCache;
        View view = map.get(id);
        if (view == null) {
            view = getDelegate().findViewById(id);
            if (view != null) {
                map.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Throws instead of returning null when the navigator was never assigned.
     */
    public final Navigator getActivityNavigator() {
        final Navigator navigator = this.activityNavigator;
        if (navigator != null) {
            return navigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
        throw null;
    }

    public final OutputFileAdapter getAdapter() {
        return (OutputFileAdapter) this.adapterDelegate.getValue();
    }

    public final DialogHelper getDialogHelper() {
        final DialogHelper helper = this.dialogHelper;
        if (helper != null) {
            return helper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
        throw null;
    }

    /**
     * The first call creates the view model through viewModelDelegate.
     */
    public final OutputDetailsViewModel getViewModel() {
        return (OutputDetailsViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. Any other result code, and any request code other than 6, falls through
        // to the denial toast below.
        if (resultCode == -1 && requestCode == 6) {
            // Retry the pending deletion once the user has granted access
            OutputDetailsViewModel viewModel = getViewModel();
            OutputFile outputFile = viewModel.pendingDeleteFile;
            if (outputFile != null) {
                // Cleared before deleting, so a repeated result does not delete twice. If the
                // retry again needs consent, the task sets the field anew.
                getViewModel().pendingDeleteFile = null;
                getViewModel().deleteFile(outputFile).observe(this, this.deleteResultObserver);
                return;
            }
            return;
        }
        // Reached for every result that is not RESULT_OK with request code 6, including unrelated
        // request codes. It also dismisses any progress dialog.
        String string = getString(R.string.permission_denial_message);
        CoroutineUtilsKt.showToast(this, string);
        getDialogHelper().dismissProgressDialog();
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Extras are copied into the view model before the layout is set. fileUriString stays ""
        // if the extra is absent or null.
        if (getIntent().hasExtra("file_uri_string")) {
            OutputDetailsViewModel viewModel = getViewModel();
            String stringExtra = getIntent().getStringExtra("file_uri_string");
            if (stringExtra == null) {
                stringExtra = "";
            }
            Objects.requireNonNull(viewModel);
            viewModel.fileUriString = stringExtra;
        }
        if (getIntent().hasExtra("file_position")) {
            // A missing extra leaves selectedPosition untouched. A present extra of the wrong type
            // yields defaultPosition.
            getViewModel().selectedPosition = getIntent().getIntExtra("file_position", defaultPosition);
        }
        if (getIntent().hasExtra("output_type")) {
            OutputDetailsViewModel viewModel = getViewModel();
            getIntent().getIntExtra("output_type", defaultPosition);
            Objects.requireNonNull(viewModel);
        }

        // Must come before the getCachedView calls below; earlier lookups would return null and
        // cause a NullPointerException.
        setContentView(R.layout.activity_output_details);
        ((TextView) getCachedView(R.id.shareButton)).setOnClickListener(new ActionClickListener(this, 1));
        ((TextView) getCachedView(R.id.deleteButton)).setOnClickListener(new ActionClickListener(this, 2));
        ((TextView) getCachedView(R.id.detailsButton)).setOnClickListener(new ActionClickListener(this, 3));
        ((MaterialToolbar) getCachedView(R.id.outputDetailsToolbar)).setTitle(getString(R.string.output));
        MaterialToolbar materialToolbar = (MaterialToolbar) getCachedView(R.id.outputDetailsToolbar);
        materialToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        // The toolbar becomes the support action bar after its title and icon are set.
        setSupportActionBar((MaterialToolbar) getCachedView(R.id.outputDetailsToolbar));
        ((MaterialToolbar) getCachedView(R.id.outputDetailsToolbar)).setNavigationOnClickListener(new ActionClickListener(this, 0));
        ((ViewPager2) getCachedView(R.id.outputDetailsViewPager)).setAdapter(getAdapter());
        // A new LiveData is created on every onCreate, including after recreation, so the fetch
        // runs again each time and only this instance's observer sees the list.
        OutputDetailsViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        MutableLiveData<List<OutputFile>> outputs = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, Dispatchers.getMain(), 0, new FetchOutputFilesCoroutine(viewModel, outputs, null), 2, null);
        outputs.observe(this, this.outputsObserver);
        // Observed with this activity as owner, so events stop when the activity is destroyed.
        getViewModel().intentSenderEvents.observe(this, this.intentSenderObserver);
    }

    @Override
    public void onStart() {
        // Registered after super.onStart so page changes update the text only while the activity
        // is started.
        super.onStart();
        ((ViewPager2) getCachedView(R.id.outputDetailsViewPager)).registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onStop() {
        ((ViewPager2) getCachedView(R.id.outputDetailsViewPager)).unregisterOnPageChangeCallback(pageChangeCallback);
        // Unregistered before super.onStop, mirroring the registration in onStart.
        super.onStop();
    }

    @Override
    public void onItemClick(final OutputFile outputFile, final int position) {
        // Stays null when the layout manager has no view at that position, for example off-screen
        // items, and is passed as null to openMediaPlayer.
        View findViewByPosition = null;
        // Child 0 of a ViewPager2 is its internal RecyclerView, whose layout manager finds the
        // clicked item's view.
        View childAt = ((ViewPager2) getCachedView(R.id.outputDetailsViewPager)).getChildAt(0);
        if (childAt != null) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) childAt).getLayoutManager();
            if (layoutManager != null) findViewByPosition = layoutManager.findViewByPosition(position);
            getActivityNavigator().openMediaPlayer(outputFile.getUriString(), outputFile.getOutputType(), findViewByPosition);
        } else {
            // An empty pager has no child 0. This builds a message such as "Index: 0, Size: 0" and
            // throws.
            throw new IndexOutOfBoundsException(new StringBuilder("Index: ").append(0).append(", Size: ")
                    .append(((ViewPager2) getCachedView(R.id.outputDetailsViewPager)).getChildCount()).toString());
        }
    }

    /**
     * Lazy initializer for adapterDelegate. It runs once, on the first getAdapter call.
     */
    public final class AdapterInitializer extends Lambda implements Function0 {

        public AdapterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new OutputFileAdapter(OutputDetailsActivity.this, OutputDetailsActivity.this);
        }
    }

    /**
     * The function argument is ignored. The extras always come from the activity's defaults.
     */
    public static final class ExtrasProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ExtrasProvider(final Function0 function, final ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public Object invoke() {
            return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    /**
     * Supplies the activity's default factory to ViewModelLazy each time a view model is needed.
     */
    public static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelFactoryProvider(final ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public Object invoke() {
            ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
            return factory;
        }
    }

    /**
     * Supplies the activity's ViewModelStore, which scopes the view model to this activity.
     */
    public static final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;

        public ViewModelStoreProvider(final ComponentActivity componentActivity) {
            super(0);
            this.activity = componentActivity;
        }

        @Override
        public Object invoke() {
            ViewModelStore store = this.activity.getViewModelStore();
            return store;
        }
    }
}
