/*
 * Hosts a child fragment area that first shows the folder list and, on a folder click, adds that
 * folder's video list on top of it with a back stack entry. After the fragment is recreated,
 * onViewCreated finds the restored child fragments by tag and makes this fragment their listener
 * again, instead of adding them a second time. File clicks and folder selections go to the hosting
 * VideoPickerActivity, which applies the selection limit and premium checks or shows the upgrade
 * dialog. View lookups are cached per id until the view is destroyed. The ContainerViewModel is
 * created lazily, with this fragment as the store owner.
 */
package app.video.folder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;

import app.videopicker.background.ToggleFolderSelectionCoroutine;

import compress.CoroutineHelpersKt;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoFolder;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.ContainerViewModel;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class ContainerFragment extends ContainerBaseFragment implements VideoFolderFragment.FolderActionListener, VideoFilesFragment.OnVideoFileClickListener {
    /**
     * Resolved on the first getValue call through the supplier chain built in the constructor, so
     * the ViewModel lives in this fragment's own ViewModelStore.
     */
    public final Lazy<ContainerViewModel> viewModel;
    /**
     * Keyed by view id and holding only views that were found; entries point into the current view
     * hierarchy, so it must be emptied when that hierarchy goes away.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    /**
     * Returns the cached view, or else looks the id up in the current root view. It returns null
     * when there is no view yet or the id is absent, and such a miss is not cached, so a later
     * call tries again.
     */
    public View _$_findCachedViewById(int i) {
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            view = view2 == null ? null : view2.findViewById(i);
            if (view != null) {
                this._$_findViewCache.put(Integer.valueOf(i), view);
            } else {
                return null;
            }
        }
        return view;
    }

    @Override  // app.video.folder.VideoFilesFragment.OnVideoFileClickListener
    public boolean onVideoFileClick(VideoFile videoFile, int i) {
        // requireActivity throws if the fragment is not attached.
        FragmentActivity activity = requireActivity();
        boolean z = false;
        if (activity instanceof VideoPickerActivity) {
            VideoPickerActivity videoPickerActivity = (VideoPickerActivity) activity;
            // Deselecting is always allowed, and selecting only while the limit is not reached.
            // For example, at the limit a selected file still toggles off, but an unselected one
            // opens the dialog.
            if (videoFile.isSelected() || !videoPickerActivity.isSelectionLimitReached()) {
                videoPickerActivity.toggleVideoSelection(videoFile);
                z = true;
            } else {
                videoPickerActivity.showUpgradeDialog(1);
            }
        }
        // True only when the selection was toggled; false after the dialog or when the host is not
        // a VideoPickerActivity.
        return z;
    }

    // Drops the cached views together with the view hierarchy.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the cache is emptied once the old views are released.
        _$_findViewCache.clear();
    }

    // Opens the videos of the folder and puts the transaction on the back stack.
    @Override  // app.video.folder.VideoFolderFragment.FolderActionListener
    public void onFolderClicked(VideoFolder videoFolder) {
        Bundle bundle = new Bundle();
        // The child reads the folder from this argument key, which survives recreation, unlike the
        // listener field set below.
        bundle.putString("video_folder_path", videoFolder.getRelativePath());
        VideoFilesFragment videoFilesFragment = new VideoFilesFragment();
        videoFilesFragment.listener = this;
        videoFilesFragment.setArguments(bundle);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add, not replace, keeps the folder list underneath so Back returns to it. The container
        // must exist and be a FrameLayout, or the cast or getId call fails.
        transaction.add(((FrameLayout) _$_findCachedViewById(com.tormero.videocompressor.R.id.fragmentContainer)).getId(), videoFilesFragment, "video_files_from_folder");
        // Throws when the transaction forbids the back stack, so it is never committed. The same
        // string serves as the fragment tag above.
        transaction.addToBackStack("video_files_from_folder");
        transaction.commit();
    }

    // Shows the folder list inside the container.
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentManager fragmentManager = getChildFragmentManager();
        // A child fragment restored by the child FragmentManager is a new instance without its
        // listener field set, so the listeners are set again here.
        VideoFolderFragment existingFolderFragment = (VideoFolderFragment) fragmentManager.findFragmentByTag("video_folders_fragment");
        if (existingFolderFragment != null) {
            existingFolderFragment.folderActionListener = this;
            VideoFilesFragment existingFilesFragment = (VideoFilesFragment) fragmentManager.findFragmentByTag("video_files_from_folder");
            if (existingFilesFragment != null) {
                existingFilesFragment.listener = this;
            }
            // Returning here keeps a second folder fragment from being stacked over the restored
            // one.
            return;
        }
        VideoFolderFragment videoFolderFragment = new VideoFolderFragment();
        videoFolderFragment.folderActionListener = this;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(((FrameLayout) _$_findCachedViewById(com.tormero.videocompressor.R.id.fragmentContainer)).getId(), videoFolderFragment, "video_folders_fragment");
        // commit is asynchronous, so the child fragment is added later on the main thread, not
        // during this call.
        transaction.commit();
    }

    @Override  // app.video.folder.VideoFolderFragment.FolderActionListener
    public void onFolderSelectionChanged(VideoFolder videoFolder) {
        Intrinsics.checkNotNullParameter(videoFolder, "videoFolder");
        FragmentActivity activity = requireActivity();
        if (activity instanceof VideoPickerActivity) {
            VideoPickerActivity videoPickerActivity = (VideoPickerActivity) activity;
            int totalFilesInsideFolder = videoFolder.getTotalFilesInsideFolder();
            // Non-premium users can't select folders holding 5 or more files. With 4 files the
            // toggle runs; with 5 the upgrade dialog shows. Premium users always go on.
            if (!videoPickerActivity.getViewModel().isPremiumUser() && totalFilesInsideFolder >= 5) {
                videoPickerActivity.showUpgradeDialog(1);
            } else {
                VideoPickerViewModel model = videoPickerActivity.getViewModel();
                Objects.requireNonNull(model);
                // A new LiveData for each call receives the toggle result from the coroutine
                // launched below.
                MutableLiveData<Boolean> result = new MutableLiveData<>();
                CoroutineHelpersKt.launchCoroutine(model.coroutineScope, null, 0, new ToggleFolderSelectionCoroutine(videoFolder, model, result, null), 3, null);
                // Observing after the launch loses nothing, because LiveData hands its latest
                // value to a new active observer. The activity as lifecycle owner removes the
                // observer when the activity is destroyed.
                result.observe(videoPickerActivity, videoPickerActivity.selectionObserver);
            }
        }
    }

    public ContainerFragment() {
        super();
        // The supplier returns this fragment itself, so the fragment is both the store owner and
        // the fallback factory source.
        ParentFragmentSupplier parentFragmentSupplier = new ParentFragmentSupplier(this);
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        ViewModelStoreOwnerSupplier ownerSupplier = new ViewModelStoreOwnerSupplier(parentFragmentSupplier);
        // The store, extras and factory suppliers share one owner lazy, so the owner is resolved
        // once. NONE means no locking, so it is meant for use from a single thread.
        final Lazy ownerLazy = LazyKt.lazy(lazyThreadSafetyMode, ownerSupplier);
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ContainerViewModel.class), new ViewModelStoreSupplier(ownerLazy), new CreationExtrasSupplier(null, ownerLazy), new ViewModelFactorySupplier(this, ownerLazy));
    }

    @Override
    public void clearViewCache() {
        // Empties the same per-id view cache that onDestroyView clears.
        _$_findViewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(com.tormero.videocompressor.R.layout.container_fragment, viewGroup, false);
    }
}
