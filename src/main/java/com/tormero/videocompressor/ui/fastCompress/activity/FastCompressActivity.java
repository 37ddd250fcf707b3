/*
 * Builds the fast-compression screen. onCreate inflates the layout, checks that each required view
 * exists, and wires the toolbar, the start button, a horizontal list of the chosen videos and a
 * pager tied to the tabs; it then starts loading the videos. The CompressViewModel and both
 * adapters are lazy and are created on first use, which happens inside onCreate. The chosen videos
 * come from a coroutine on the view model's scope through a fresh LiveData that videoFilesObserver
 * watches. Selecting a tab copies the view model's mute flag into the shown page's checkbox.
 * Changing the page refreshes that page's option labels, but only between onStart and onStop.
 */
package com.tormero.videocompressor.ui.fastCompress.activity;

import kotlin.jvm.internal.Intrinsics;
import app.compress.ui.CoroutineUtilsKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import androidx.core.content.ContextCompat;

import app.common.DialogHelper;

import app.common.Navigator;

import compress.ActionClickListener;

import compress.BaseCompressActivity;

import compress.CompressEventHandler;

import compress.CompressVideoTask;

import compress.CoroutineHelpersKt;

import app.compress.FetchChosenVideosCoroutine;

import app.compress.ui.QuickCompressFragment;

import app.quality.QualityCompressFragment;

import app.selectedvideo.CompressPagerAdapter;

import app.selectedvideo.SelectedVideoAdapter;

import app.ui.binding.ActivityFastCompressBinding;

import app.ui.binding.InputFormBinding;

import app.ui.binding.LoadingViewBinding;

import app.ui.binding.ResolutionCompressFragmentBinding;

import app.ui.binding.TrimControlsBinding;

import databinding.QualityCompressFragmentBinding;

import app.ui.resolution.ResolutionCompressFragment;

import kotlin.jvm.functions.Function0;


import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import java.util.List;

import androidx.viewbinding.ViewBindings;

import options.MuteOptionBinding;

import kotlin.Lazy;

import kotlin.LazyKt;

/**
 * Screen that shows the chosen videos above a tabbed pager of compression options. Tab positions
 * 0, 1 and 2 map to the quick, resolution and quality fragments.
 */
public final class FastCompressActivity extends BaseCompressActivity implements SelectedVideoAdapter.SelectedVideoListener {
    public static final int stableFlag = 0;
    /**
     * Not assigned in this class; getDialogHelper throws if it is still null when a removal is
     * requested.
     */
    public DialogHelper dialogHelper;
    /**
     * The three observers are CompressEventHandler instances that differ only in the int passed to
     * them, set in the constructor.
     */
    public final Observer<List<VideoFile>> videoFilesObserver;
    public final Observer<Boolean> loadingObserver;
    public final Observer<Boolean> errorObserver;
    /**
     * Resolves CompressViewModel against this activity's own store, so later calls return the same
     * instance.
     */
    public final Lazy viewModelLazy;
    public Navigator navigator;
    public final Lazy selectedVideoAdapter;
    public final Lazy pagerAdapter;
    public final TabLayout.OnTabSelectedListener tabSelectedListener;
    public final ViewPager2.OnPageChangeCallback pageChangeCallback;
    /**
     * Filled in onCreate once every required view has been found; getViewBindings throws if it is
     * used earlier.
     */
    public ActivityFastCompressBinding viewBindings;

    /**
     * Static access point so the anonymous listeners can reach the lazy pager adapter; the first
     * call creates the adapter.
     */
    public static final CompressPagerAdapter getPagerAdapter(FastCompressActivity fastCompressActivity) {
        return (CompressPagerAdapter) fastCompressActivity.pagerAdapter.getValue();
    }

    /**
     * Each call makes a new LiveData, hands it to FetchChosenVideosCoroutine on the view model's
     * scope, and observes it with this activity as the lifecycle owner. Observing after the launch
     * loses nothing, because LiveData delivers its latest value to an observer once that observer
     * is active.
     */
    public final void fetchChosenVideos() {
        CompressViewModel viewModel = getCompressViewModel();
        MutableLiveData<List<VideoFile>> liveData = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new FetchChosenVideosCoroutine(viewModel, liveData, null), 3, null);
        liveData.observe(this, this.videoFilesObserver);
    }

    @Override
    public void onItemClick(VideoFile file, int position) {
    }

    @Override
    public void onRemoveClick(VideoFile file, int position) {
        // Removal is offered only while more than one video remains. With 2 videos a confirmation
        // dialog holding the file appears; with 1, only the minimum-file warning toast is shown,
        // so the list can never be emptied here.
        if (getCompressViewModel().videoFiles.size() > 1) {
            getDialogHelper().showConfirmDialog("Are you sure to remove this video?", new CompressVideoTask(this, file));
        } else {
            String string = getString(R.string.minimum_video_file_require_warning);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.minim…deo_file_require_warning)");
            CoroutineUtilsKt.showToast(this, string);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent and without attaching; the root becomes the content view only
        // after all required children have been verified.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_fast_compress, null, false);
        // Id of the view looked up last, reported if it is missing
        int missingId = R.id.fastCompressAppBarLayout;
        // Each lookup that succeeds moves missingId on to the next ID, so if any lookup returns
        // null, the exception below names the first view that is absent.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.fastCompressAppBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.fastCompressOptionViewPager;
            ViewPager2 optionViewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.fastCompressOptionViewPager);
            if (optionViewPager != null) {
                missingId = R.id.fastCompressToolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.fastCompressToolbar);
                if (toolbar != null) {
                    missingId = R.id.fastCompressionOptionTabs;
                    TabLayout optionTabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.fastCompressionOptionTabs);
                    if (optionTabs != null) {
                        missingId = R.id.selectedVideoListView;
                        RecyclerView selectedVideoListView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.selectedVideoListView);
                        if (selectedVideoListView != null) {
                            missingId = R.id.startCompressionButton;
                            ExtendedFloatingActionButton startCompressionButton = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, R.id.startCompressionButton);
                            if (startCompressionButton != null) {
                                missingId = R.id.videoLoadingView;
                                View videoLoadingView = ViewBindings.findChildViewById(view, R.id.videoLoadingView);
                                if (videoLoadingView != null) {
                                    // The loading view must itself be a ShimmerFrameLayout, or
                                    // this cast throws ClassCastException; it serves as both
                                    // arguments of LoadingViewBinding.
                                    ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) videoLoadingView;
                                    LoadingViewBinding loadingBinding = new LoadingViewBinding(shimmerLayout, shimmerLayout);
                                    // The inflated root is cast to ConstraintLayout, so the
                                    // layout's top element must be one.
                                    this.viewBindings = new ActivityFastCompressBinding((ConstraintLayout) view, appBarLayout, optionViewPager, toolbar,
                                            optionTabs, selectedVideoListView, startCompressionButton, loadingBinding);
                                    ActivityFastCompressBinding bindings = getViewBindings();
                                    ConstraintLayout root;
                                    switch (bindings.variant) {
                                        case 1:
                                            root = bindings.rootView;
                                            break;
                                        default:
                                            root = bindings.rootView;
                                            break;
                                    }
                                    setContentView(root);
                                    getViewBindings().toolbar.setTitle(getString(R.string.fast_compression));
                                    getViewBindings().toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
                                    // The toolbar is titled and given its back icon before it
                                    // becomes the support action bar.
                                    setSupportActionBar(getViewBindings().toolbar);
                                    // The int passed to ActionClickListener tells its uses apart:
                                    // 1 for the toolbar navigation, 0 for the start button.
                                    getViewBindings().toolbar.setNavigationOnClickListener(new ActionClickListener(this, 1));
                                    getViewBindings().startCompressionButton.setOnClickListener(new ActionClickListener(this, 0));
                                    getViewBindings().optionTabs.addOnTabSelectedListener(this.tabSelectedListener);
                                    getViewBindings().selectedVideoListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                                    // Getting the lazy value here creates the adapter with this
                                    // activity as its listener.
                                    getViewBindings().selectedVideoListView.setAdapter((SelectedVideoAdapter) this.selectedVideoAdapter.getValue());
                                    getViewBindings().optionViewPager.setAdapter((CompressPagerAdapter) this.pagerAdapter.getValue());
                                    // Swiping is disabled, so pages change only through the tabs
                                    // or through code.
                                    getViewBindings().optionViewPager.setUserInputEnabled(false);
                                    // attach requires the pager to already have its adapter, which
                                    // the line above set; the mediator creates one tab per page,
                                    // lets CompressEventHandler mode 3 configure each tab, and
                                    // keeps tab and page selection in step.
                                    new TabLayoutMediator(getViewBindings().optionTabs, getViewBindings().optionViewPager, new CompressEventHandler(this, 3)).attach();
                                    // Started last, so the list adapter and pager already exist
                                    // when the observer receives the videos.
                                    fetchChosenVideos();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; onCreate then ends with a NullPointerException
        // that names the missing resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FastCompressActivity() {
        super();
        // The factory, store and extras providers are only stored here; none of them runs until
        // getCompressViewModel first asks for the value.
        FastCompressActivity$DefaultViewModelFactoryProvider factoryProvider = new FastCompressActivity$DefaultViewModelFactoryProvider(this);
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CompressViewModel.class),
                new FastCompressActivity$ViewModelStoreProvider(this), factoryProvider,
                new FastCompressActivity$NonConfigInstanceProvider(null, this));
        final class SelectedVideoAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The activity is passed twice, once as context and once as the
                // SelectedVideoListener that receives item and remove clicks.
                return new SelectedVideoAdapter(FastCompressActivity.this, FastCompressActivity.this);
            }

            public SelectedVideoAdapterFactory() {
                super(0);
            }
        }
        // LazyKt.lazy uses synchronized initialization by default, so the adapter is built once
        // even if several threads ask for it.
        this.selectedVideoAdapter = LazyKt.lazy(new SelectedVideoAdapterFactory());
        final class PagerAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The pager adapter is built with this activity; its quick, resolution and quality
                // fragment getters may return null until those pages exist.
                return new CompressPagerAdapter(FastCompressActivity.this);
            }

            public PagerAdapterFactory() {
                super(0);
            }
        }
        this.pagerAdapter = LazyKt.lazy(new PagerAdapterFactory());
        this.tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            // Syncs the mute checkbox of the shown page with the view model
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager's current item decides the page, not the tab's own position. Any
                // position other than 0, 1 or 2 changes nothing, and a page whose fragment is
                // still null is skipped.
                int currentItem = FastCompressActivity.this.getViewBindings().optionViewPager.getCurrentItem();
                CompressPagerAdapter adapter = FastCompressActivity.getPagerAdapter(FastCompressActivity.this);
                if (currentItem != 0) {
                    if (currentItem != 1) {
                        if (currentItem == 2) {
                            QualityCompressFragment fragment = adapter.getQualityFragment();
                            if (fragment != null) {
                                QualityCompressFragmentBinding binding = fragment.viewBinding;
                                // A fragment that exists but has no binding or view model yet
                                // makes this listener throw rather than skip.
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                    throw null;
                                }
                                CheckBox checkBox = (AppCompatCheckBox) binding.muteOption.muteCheckBox;
                                CompressViewModel viewModel = fragment.compressViewModel;
                                if (viewModel == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                                    throw null;
                                }
                                checkBox.setChecked(viewModel.muteVideo);
                            }
                        }
                    } else {
                        ResolutionCompressFragment fragment = adapter.getResolutionFragment();
                        if (fragment != null) {
                            ResolutionCompressFragmentBinding binding = fragment.viewBinding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                                throw null;
                            }
                            CheckBox checkBox = (AppCompatCheckBox) binding.muteOption.muteCheckBox;
                            CompressViewModel viewModel = fragment.compressViewModel;
                            if (viewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                                throw null;
                            }
                            checkBox.setChecked(viewModel.muteVideo);
                        }
                    }
                } else {
                    QuickCompressFragment fragment = adapter.getQuickFragment();
                    if (fragment != null) {
                        InputFormBinding binding = fragment.viewBinding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                        // The quick page's mute checkbox is reached through its binding's
                        // emailInput field, cast to MuteOptionBinding; a different type there
                        // throws ClassCastException.
                        CheckBox checkBox = (AppCompatCheckBox) ((MuteOptionBinding) binding.emailInput).muteCheckBox;
                        CompressViewModel viewModel = fragment.compressViewModel;
                        if (viewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("compressViewModel");
                            throw null;
                        }
                        checkBox.setChecked(viewModel.muteVideo);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        };
        // Refreshes the labels of the page that just became current. Quick and quality pages use
        // refreshOptionLabels and the resolution page uses updateOptionLabels; null fragments and
        // other positions are ignored.
        this.pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position != 0) {
                    if (position != 1) {
                        if (position == 2) {
                            QualityCompressFragment fragment = FastCompressActivity.getPagerAdapter(FastCompressActivity.this).getQualityFragment();
                            if (fragment != null) {
                                fragment.refreshOptionLabels();
                            }
                        }
                    } else {
                        ResolutionCompressFragment fragment = FastCompressActivity.getPagerAdapter(FastCompressActivity.this).getResolutionFragment();
                        if (fragment != null) {
                            fragment.updateOptionLabels();
                        }
                    }
                } else {
                    QuickCompressFragment fragment = FastCompressActivity.getPagerAdapter(FastCompressActivity.this).getQuickFragment();
                    if (fragment != null) {
                        fragment.refreshOptionLabels();
                    }
                }
            }
        };
        // Modes 0, 1 and 2 of CompressEventHandler are stored separately so the same instance is
        // used each time it is passed to observe.
        this.videoFilesObserver = new CompressEventHandler(this, 0);
        this.loadingObserver = new CompressEventHandler(this, 1);
        this.errorObserver = new CompressEventHandler(this, 2);
    }

    public final DialogHelper getDialogHelper() {
        DialogHelper helper = this.dialogHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
            throw null;
        }
        return helper;
    }

    public final ActivityFastCompressBinding getViewBindings() {
        ActivityFastCompressBinding bindings = this.viewBindings;
        if (bindings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBindings");
            throw null;
        }
        return bindings;
    }

    public final CompressViewModel getCompressViewModel() {
        // The first call creates the view model through the three providers; later calls return
        // the cached instance.
        return (CompressViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so page callbacks run only while the screen is
        // started and each restart adds exactly one registration.
        getViewBindings().optionViewPager.registerOnPageChangeCallback(this.pageChangeCallback);
    }

    @Override
    public void onStop() {
        // Removed before super.onStop so no page callback runs while the activity is stopping.
        getViewBindings().optionViewPager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        super.onStop();
    }
}
