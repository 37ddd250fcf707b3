/*
 * Shows a tabbed pager of video lists in which a tap toggles a video's selection, keeps the
 * selection in an activity-scoped view model, and shows a compress button labelled with the
 * selected count and total size. The view model, pager adapter and tab mediator are built lazily
 * on first use, so onCreate sets the content view before resolving them. A free user who taps an
 * unselected video with five already selected gets an upgrade dialog instead; declining it shows a
 * progress dialog while a coroutine caches the selected paths. Sorting, the toolbar buttons and
 * Back all act by pager page: page 0 holds the file list, page 1 the folders.
 */
package com.tormero.videocompressor.ui.videoPicker.activity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoFileSortOption;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFolderViewModel;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel;

import app.videopicker.adapter.VideoPickerPagerAdapter;

import app.videopicker.background.CacheSelectedPathsCoroutine;
import app.videopicker.background.SortVideoFoldersCoroutine;

import app.billing.EventLogger;

import app.common.Navigator;
import app.common.DialogHelper;

import compress.CoroutineHelpersKt;

import app.dialogs.UpgradeDialog;

import kotlin.jvm.internal.Reflection;

import app.video.folder.VideoFilesFragment;
import app.video.folder.VideoFolderFragment;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.sorting.SortOptionDialog;

import app.videopicker.InjectableVideoPickerActivity;
import app.videopicker.VideoPickerClickListener;
import app.videopicker.VideoPickerEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPickerActivity extends InjectableVideoPickerActivity {
    // Pager position of the tab shown first (all videos).
    public static final int defaultIndex = 0;
    /**
     * Assigned from outside this class; getNavigator throws UninitializedPropertyAccessException
     * while this is still null.
     */
    public Navigator activityNavigator;
    /**
     * Assigned from outside this class; showWaitAndLoad throws
     * UninitializedPropertyAccessException while this is still null.
     */
    public DialogHelper dialogHelper;
    /**
     * Holds view lookups by id, filled by findCachedView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Resolves the view model from this activity's ViewModelStore on the first getViewModel call,
     * so the selection survives configuration changes.
     */
    public final Lazy viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(VideoPickerViewModel.class), new ViewModelStoreProvider(this), new DefaultViewModelFactory(this), new ExtrasProvider(null, this));
    public final Lazy pagerAdapterDelegate = LazyKt.lazy(new PagerAdapterFactory());
    /**
     * Resolving this looks up the tab and pager views, so it must not happen before
     * setContentView.
     */
    public final Lazy tabMediatorDelegate = LazyKt.lazy(new TabMediatorFactory());
    public final Observer<Boolean> selectionObserver = new VideoPickerEventListener(this, 0);
    /**
     * Returning false rejects the tap. Deselecting is never blocked, even at the limit; only a new
     * selection is checked, and it shows the upgrade dialog with reason 1.
     */
    public final VideoFilesFragment.OnVideoFileClickListener selectionListener = new VideoFilesFragment.OnVideoFileClickListener() {
        @Override
        public boolean onVideoFileClick(VideoFile videoFile, int position) {
            // free users may not select more than the limit
            if (!videoFile.isSelected() && VideoPickerActivity.this.isSelectionLimitReached()) {
                VideoPickerActivity.showUpgradeDialog$default(VideoPickerActivity.this, 0, 1);
                return false;
            }
            VideoPickerActivity.this.toggleVideoSelection(videoFile);
            return true;
        }
    };
    /**
     * Switching back to page 0 pushes the shared selection map into the adapter, so the all-videos
     * list shows selections made from the folders page. Other pages hide only the view-type
     * button; the sort button stays visible.
     */
    public final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab.getPosition() == 0) {
                VideoPickerActivity.this.showViewTypeControls();
                VideoPickerActivity.this.getPagerAdapter().updateSelection(VideoPickerActivity.this.getSelectionMap());
            } else {
                VideoPickerActivity.this.hideViewTypeButton();
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }
    };
    /**
     * Declining starts the wait-and-load path, then logs "waitTimeEnd". It throws if the view
     * model's event logger has not been set.
     */
    public final UpgradeDialog.UpgradeListener upgradeDialogListener = new UpgradeDialog.UpgradeListener() {
        @Override
        public void onNoThanks() {
            VideoPickerActivity.this.showWaitAndLoad();
            EventLogger eventLogger = VideoPickerActivity.this.getViewModel().firebaseEventHelper;
            if (eventLogger != null) {
                eventLogger.logEvent("waitTimeEnd");
                Context context = eventLogger.context;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
                throw null;
            }
        }

        @Override
        public void onUpgrade() {
            VideoPickerActivity.this.getNavigator().openPremiumApp();
        }
    };
    public final Observer<Boolean> waitDialogObserver = new VideoPickerEventListener(this, 1);
    /**
     * Page 0 sorts the file list directly. Page 1 sorts the folder list when its fragment exists;
     * otherwise it sorts the file list shown inside a folder. Any other page, or a missing
     * fragment, ignores the choice.
     */
    public final SortOptionDialog.SortOptionListener sortListener = new SortOptionDialog.SortOptionListener() {
        @Override
        public void onSortSelected(VideoFileSortOption option, int position) {
            VideoFilesFragment videoFilesFragment;
            VideoFolderFragment videoFolderFragmentFindFoldersFragment = null;
            switch (((ViewPager2) VideoPickerActivity.this.findCachedView(R.id.filePickerViewPager)).getCurrentItem()) {
                case 0:
                    videoFilesFragment = VideoPickerActivity.this.getPagerAdapter().filesFragment;
                    if (videoFilesFragment == null) {
                        return;
                    }
                    videoFilesFragment.sortVideos(option);
                    break;
                case 1:
                    videoFolderFragmentFindFoldersFragment = VideoPickerActivity.this.getPagerAdapter().findFoldersFragment();
                    if (videoFolderFragmentFindFoldersFragment != null) {
                        VideoFolderViewModel viewModel = videoFolderFragmentFindFoldersFragment.getViewModel();
                        // The option is stored on the view model before the coroutine starts, so
                        // the sort applied later reads the same option.
                        viewModel.sortOption = option;
                        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new SortVideoFoldersCoroutine(option, viewModel, null), 3, null);
                    } else {
                        videoFilesFragment = VideoPickerActivity.this.getPagerAdapter().findFilesFragment();
                        if (videoFilesFragment == null) {
                            return;
                        }
                        videoFilesFragment.sortVideos(option);
                    }
                    break;
            }
        }
    };

    /**
     * Fails fast with UninitializedPropertyAccessException instead of returning null.
     */
    public final Navigator getNavigator() {
        Navigator navigator = this.activityNavigator;
        if (navigator != null) {
            return navigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
        throw null;
    }

    public final VideoPickerPagerAdapter getPagerAdapter() {
        return (VideoPickerPagerAdapter) this.pagerAdapterDelegate.getValue();
    }

    public final VideoPickerViewModel getViewModel() {
        return (VideoPickerViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Premium users are never limited. For a free user, 4 selected gives false, so a fifth may be
     * picked, and 5 selected gives true.
     */
    public final boolean isSelectionLimitReached() {
        return !getViewModel().isPremiumUser() && getViewModel().getSelectedCount() >= 5;
    }

    /**
     * Order matters: the pager gets its adapter before the mediator attaches, because
     * TabLayoutMediator.attach throws if the ViewPager2 has no adapter yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_picker);
        ((ViewPager2) findCachedView(R.id.filePickerViewPager)).setAdapter(getPagerAdapter());
        ((TabLayoutMediator) this.tabMediatorDelegate.getValue()).attach();
        ((MaterialToolbar) findCachedView(R.id.imagePickerToolbar)).setTitle(getString(R.string.pick_video));
        ((MaterialToolbar) findCachedView(R.id.imagePickerToolbar)).setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        // This runs after setTitle and setNavigationIcon, which are applied directly to the
        // toolbar view.
        setSupportActionBar((MaterialToolbar) findCachedView(R.id.imagePickerToolbar));
        ((MaterialToolbar) findCachedView(R.id.imagePickerToolbar)).setNavigationOnClickListener(new VideoPickerClickListener(this, 4));
        ((TabLayout) findCachedView(R.id.filePickerTabs)).addOnTabSelectedListener(this.tabSelectedListener);
        ((AppCompatTextView) findCachedView(R.id.closeCompressButton)).setOnClickListener(new VideoPickerClickListener(this, 0));
        ((AppCompatTextView) findCachedView(R.id.nextButton)).setOnClickListener(new VideoPickerClickListener(this, 1));
        ((AppCompatImageView) findCachedView(R.id.viewTypeButton)).setOnClickListener(new VideoPickerClickListener(this, 2));
        ((AppCompatImageView) findCachedView(R.id.sortOptionButton)).setOnClickListener(new VideoPickerClickListener(this, 3));
    }

    /**
     * A value of 1 shows the list icon and 2 the grid icon; any other value leaves the icon as it
     * is.
     */
    public final void updateViewTypeIcon(int layoutType) {
        if (layoutType == 1) {
            ((AppCompatImageView) findCachedView(R.id.viewTypeButton)).setImageResource(R.drawable.list_white_24);
        } else {
            if (layoutType != 2) {
                return;
            }
            ((AppCompatImageView) findCachedView(R.id.viewTypeButton)).setImageResource(R.drawable.grid_white_20);
        }
    }

    public final void hideViewTypeButton() {
        ((AppCompatImageView) findCachedView(R.id.viewTypeButton)).setVisibility(View.GONE);
    }

    /**
     * Restores both toolbar controls, whereas hideViewTypeButton hides only the view-type button.
     */
    public final void showViewTypeControls() {
        ((AppCompatImageView) findCachedView(R.id.viewTypeButton)).setVisibility(View.VISIBLE);
        ((AppCompatImageView) findCachedView(R.id.sortOptionButton)).setVisibility(View.VISIBLE);
    }

    /**
     * The label is the count followed by the formatted total size in brackets. For example, two
     * videos of 1,000,000 and 500,000 bytes give 1,500,000 bytes for formatFileSize, shown as "2
     * (…)". With nothing selected the button is hidden and its label cleared.
     */
    public final void updateCompressButton() {
        int selectedCount = getViewModel().getSelectedCount();
        if (selectedCount > 0) {
            ((ConstraintLayout) findCachedView(R.id.compressionButton)).setVisibility(View.VISIBLE);
            TextView textView = (AppCompatTextView) findCachedView(R.id.closeCompressButton);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(selectedCount);
            sb2.append(" (");
            // Sums the sizes in a long, so a total above 2 GB does not overflow.
            Iterator<VideoFile> it = getViewModel().selectedVideos.iterator();
            long sizeInBytes = 0;
            while (it.hasNext()) {
                sizeInBytes += it.next().getSizeInBytes();
            }
            String strFormatFileSize = CoroutineHelpersKt.formatFileSize(sizeInBytes);
            // A null result from the formatter leaves empty brackets, for example "2 ()".
            if (strFormatFileSize == null) {
                strFormatFileSize = "";
            }
            sb2.append(strFormatFileSize);
            sb2.append(')');
            textView.setText(sb2.toString());
            return;
        }
        ((ConstraintLayout) findCachedView(R.id.compressionButton)).setVisibility(View.GONE);
        ((AppCompatTextView) findCachedView(R.id.closeCompressButton)).setText("");
    }

    /**
     * Returns the view model's map itself, not a copy, so the adapter sees later changes.
     */
    public final Map<String, Boolean> getSelectionMap() {
        return getViewModel().selectedFiles;
    }

    /**
     * The file's own flag is flipped first, and both view-model collections then follow that new
     * state.
     */
    public final void toggleVideoSelection(VideoFile videoFile) {
        videoFile.toggleSelection();
        VideoPickerViewModel viewModel = getViewModel();
        // Deselecting stores false under the URI instead of removing the key, so the map can keep
        // entries for files that are no longer selected.
        viewModel.selectedFiles.put(videoFile.getUriString(), Boolean.valueOf(videoFile.isSelected()));
        if (videoFile.isSelected()) {
            viewModel.selectedVideos.add(videoFile);
        } else {
            // Matches by URI string, not by identity, so a different VideoFile object for the same
            // video is also removed.
            viewModel.selectedVideos.removeIf(v -> v.getUriString().equals(videoFile.getUriString()));
        }
        updateCompressButton();
    }

    @Override
    public void onBackPressed() {
        // Only the folders page handles Back itself: an open folder's file list is popped,
        // returning to the folder list, and otherwise the activity finishes. The view-type button
        // is hidden on this page in every case.
        if (((ViewPager2) findCachedView(R.id.filePickerViewPager)).getCurrentItem() != 1) {
            super.onBackPressed();
        } else {
            Fragment fragment = getPagerAdapter().containerFragment;
            if (fragment != null) {
                Fragment fragmentFindFragmentByTag = fragment.getChildFragmentManager().findFragmentByTag("video_files_from_folder");
                Log.e("ContainerFragment", "onBackPressed: called frag : " + fragmentFindFragmentByTag);
                if (fragmentFindFragmentByTag != null) {
                    // enqueue a pop of the folder's file list from the child back stack
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    // popBackStack is asynchronous; the pop is queued, not done before the next
                    // line runs.
                    fragmentManager.popBackStack();
                } else {
                    fragment.requireActivity().finish();
                }
            }
            hideViewTypeButton();
        }
    }

    /**
     * Only non-null results are cached, so a view that is missing now is looked up again on the
     * next call. It returns null when the id is not in the layout, and callers cast and use the
     * result without a check.
     */
    public View findCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View viewFindViewById = getDelegate().findViewById(id);
            view = viewFindViewById;
            if (viewFindViewById != null) {
                map.put(Integer.valueOf(id), viewFindViewById);
            }
        }
        return view;
    }

    /**
     * The second argument is true only when reason is 6. The dialog is shown under a fixed tag,
     * then "showWaitDialog" is logged, which throws if the view model's event logger is unset.
     */
    public final void showUpgradeDialog(int reason) {
        UpgradeDialog upgradeDialogNewInstance = UpgradeDialog.newInstance(this.upgradeDialogListener, reason == 6, reason);
        upgradeDialogNewInstance.show(getSupportFragmentManager(), "upgrade_to_premium_dialog");
        EventLogger eventLogger = getViewModel().firebaseEventHelper;
        if (eventLogger != null) {
            eventLogger.logEvent("showWaitDialog");
            Context context = eventLogger.context;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
            throw null;
        }
    }

    // bit 1 of the mask means the reason was left at its default of 1
    public static void showUpgradeDialog$default(VideoPickerActivity activity, int reason, int mask) {
        // The selection listener passes reason 0 with mask 1, so the dialog opens with reason 1.
        activity.showUpgradeDialog((mask & 1) != 0 ? 1 : reason);
    }

    /**
     * Each call makes a new LiveData for this run's result. Observing after the launch still
     * works, because LiveData hands its latest value to an observer once that observer becomes
     * active, and the observer stops with this activity's lifecycle.
     */
    public final void showWaitAndLoad() {
        DialogHelper dialogHelper = this.dialogHelper;
        if (dialogHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
            throw null;
        }
        String string = getString(R.string.please_wait);
        dialogHelper.showProgressDialog(string);
        VideoPickerViewModel viewModel = getViewModel();
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new CacheSelectedPathsCoroutine(viewModel, mutableLiveData, null), 3, null);
        mutableLiveData.observe(this, this.waitDialogObserver);
    }

    /**
     * Invoked only on the first getPagerAdapter call in onCreate, by which time selectionListener,
     * declared after the lazy field, is already set.
     */
    private final class PagerAdapterFactory extends Lambda implements Function0 {
        PagerAdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new VideoPickerPagerAdapter(VideoPickerActivity.this, VideoPickerActivity.this.selectionListener);
        }
    }

    /**
     * Invoked once when onCreate first reads tabMediatorDelegate, after the layout is set.
     */
    private final class TabMediatorFactory extends Lambda implements Function0 {
        TabMediatorFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            TabLayout tabLayout = (TabLayout) VideoPickerActivity.this.findCachedView(R.id.filePickerTabs);
            ViewPager2 viewPager = (ViewPager2) VideoPickerActivity.this.findCachedView(R.id.filePickerViewPager);
            return new TabLayoutMediator(tabLayout, viewPager, new VideoPickerEventListener(VideoPickerActivity.this, 2));
        }
    }
}
