/*
 * Shows a list of videos in a RecyclerView, with a search filter, a grid or list toggle, sorting
 * and selection callbacks. onCreateView builds the binding. onViewCreated then wires the search
 * field, sets up the list and starts loading, either every video or one folder's videos, depending
 * on the arguments. The loaded LiveData is observed for the view's lifetime. Sorting and folder
 * loading run as coroutines on the view model's scope. The view model and adapter are held in
 * lazies, so they outlive a single view, while the binding exists only between onCreateView and
 * onDestroyView.
 */
package app.video.folder;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoFileSortOption;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFilesViewModel;

import app.common.Navigator;
import listeners.DialogDismissListener;
import app.ui.binding.VideoFolderFragmentBinding;
import app.videopicker.adapter.VideoFileListAdapter;
import app.videopicker.adapter.VideoSelectionUpdate;
import app.videopicker.background.FetchVideoFilesCoroutine;
import app.videopicker.background.SortVideoFilesCoroutine;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import compress.CoroutineHelpersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class VideoFilesFragment extends VideoFilesBaseFragment implements VideoFileListAdapter.VideoFileListener {
    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Set only through newInstance; when it is null, item clicks never refresh a row.
     */
    public OnVideoFileClickListener listener;
    public final Lazy viewModelLazy;
    public final Lazy adapterLazy;
    public Navigator activityNavigator;
    public VideoFolderFragmentBinding viewBindings;

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public interface OnVideoFileClickListener {
        boolean onVideoFileClick(VideoFile videoFile, int position);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    /**
     * The listener goes straight into a field, not into the bundle, so it is attached only to this
     * instance.
     */
    public static VideoFilesFragment newInstance(OnVideoFileClickListener listener, Bundle bundle) {
        VideoFilesFragment fragment = new VideoFilesFragment();
        fragment.listener = listener;
        fragment.setArguments(bundle);
        return fragment;
    }

    public final VideoFileListAdapter getVideoAdapter() {
        return (VideoFileListAdapter) adapterLazy.getValue();
    }

    /**
     * The clear button is shown only while the field holds text; for example, an empty string
     * gives GONE and "a" gives VISIBLE.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        private VideoFileListAdapter.VideoFileFilter videoFileFilter;

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            Intrinsics.checkNotNullParameter(charSequence, "text");
            getViewBindings().clearSearchButton
                    .setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
            VideoFileListAdapter adapter = getVideoAdapter();
            // One filter object is made on the first change and reused, always over the same
            // adapter.
            if (videoFileFilter == null) {
                videoFileFilter = adapter.new VideoFileFilter();
            }
            videoFileFilter.filter(charSequence);
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            Intrinsics.checkNotNullParameter(charSequence, "p0");
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Registered against whichever LiveData onViewCreated selects.
     */
    public final Observer<List<VideoFile>> observer = new VideoListObserver(this);

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager;
        // page works as the layout mode: 1 gives a three-column grid, and any other value gives a
        // vertical list that is not reversed.
        if (getViewModel().page == 1) {
            layoutManager = new GridLayoutManager(requireContext(), 3);
        } else {
            layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        }

        getViewBindings().videoGridView.setLayoutManager(layoutManager);
        // The adapter's viewType mirrors page and is set before attaching, so the adapter starts
        // with the current mode.
        getVideoAdapter().viewType = getViewModel().page;
        getViewBindings().videoGridView.setAdapter(getVideoAdapter());
    }

    public final void toggleLayoutMode() {
        // Page 1 becomes 2, and any other value becomes 1, so the mode flips between grid and
        // list.
        getViewModel().page = getViewModel().page == 1 ? 2 : 1;
        setupRecyclerView();
        // setupRecyclerView swaps the layout manager, and this full refresh rebinds the rows under
        // the new viewType.
        getVideoAdapter().notifyDataSetChanged();
    }

    public final void sortVideos(VideoFileSortOption videoFileSortOption) {
        Intrinsics.checkNotNullParameter(videoFileSortOption, "sortOption");
        VideoFilesViewModel viewModel = getViewModel();
        // The option is stored before the sort starts, so the view model already holds it while
        // the coroutine runs.
        viewModel.sortOption = videoFileSortOption;
        // Re-sorts the list on the view model's scope.
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new SortVideoFilesCoroutine(videoFileSortOption, viewModel, null), 3, null);
    }

    public final void updateSelection(Map<String, Boolean> map) {
        VideoFileListAdapter adapter = getVideoAdapter();
        // Applies the selection changes in a coroutine on a new scope.
        CoroutineHelpersKt.launchCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new VideoSelectionUpdate(adapter, map, null), 3, null);
    }

    @Override
    public void onItemClick(VideoFile videoFile, int i) {
        Log.e("VideoFilesFragment", "onVideoFileClicked: at position : " + i + ", listener : " + listener);
        // The row is refreshed only when a listener exists and returns true; a null listener
        // counts as false.
        if (Boolean.TRUE.equals(listener != null ? Boolean.valueOf(listener.onVideoFileClick(videoFile, i)) : null)) {
            getVideoAdapter().notifyItemRangeChanged(i, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each required child is looked up in turn, and id always holds the id currently being
        // checked.
        final View inflatedView = inflater.inflate(R.layout.video_files_fragment, container, false);
        int id = R.id.clearSearchButton;
        final ImageView clearSearchButton = (ImageView) ViewBindings.findChildViewById(inflatedView, id);
        if (clearSearchButton != null) {
            id = R.id.fileSearchField;
            final EditText fileSearchField = (EditText) ViewBindings.findChildViewById(inflatedView, id);
            if (fileSearchField != null) {
                id = R.id.loadingText;
                final TextView loadingText = (TextView) ViewBindings.findChildViewById(inflatedView, id);
                if (loadingText != null) {
                    id = R.id.loadingView;
                    final LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                    if (loadingView != null) {
                        id = R.id.noFileFoundView;
                        final LinearLayout noFileFoundView = (LinearLayout) ViewBindings.findChildViewById(inflatedView, id);
                        if (noFileFoundView != null) {
                            id = R.id.noFileIcon;
                            final LottieAnimationView noFileIcon = (LottieAnimationView) ViewBindings.findChildViewById(inflatedView, id);
                            if (noFileIcon != null) {
                                id = R.id.noFileText;
                                final TextView noFileText = (TextView) ViewBindings.findChildViewById(inflatedView, id);
                                if (noFileText != null) {
                                    id = R.id.progressBar;
                                    final ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflatedView, id);
                                    if (progressBar != null) {
                                        id = R.id.videoGridView;
                                        final RecyclerView videoGridView = (RecyclerView) ViewBindings.findChildViewById(inflatedView, id);
                                        if (videoGridView != null) {
                                            // The root is cast to ConstraintLayout, so the
                                            // layout's top-level view must be one.
                                            viewBindings = new VideoFolderFragmentBinding((ConstraintLayout) inflatedView, clearSearchButton, fileSearchField, loadingText, loadingView, noFileFoundView, noFileIcon, noFileText, progressBar, videoGridView, 0);
                                            return getViewBindings().root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any child lookup fails, and the message names the first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view through adapterLazy, so it is detached from the old
        // RecyclerView before the binding is dropped.
        getViewBindings().videoGridView.setAdapter(null);
        // Any call to getViewBindings from here until the next onCreateView throws.
        viewBindings = null;
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        // Sets the flag the base lifecycle callback would set.
        super.onResume();
        FragmentActivity activity = requireActivity();
        // The view type controls are shown only when the host is a VideoPickerActivity; any other
        // host skips this step.
        if (activity instanceof VideoPickerActivity) {
            ((VideoPickerActivity) activity).showViewTypeControls();
        }
    }

    @Override
    public void onSelectionChanged(final VideoFile file, final int position) {
        final RecyclerView.LayoutManager layoutManager = getViewBindings().videoGridView.getLayoutManager();
        // childAt is null when there is no layout manager or the item at position is not currently
        // laid out.
        final View childAt = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
        final Navigator activityNavigator = this.activityNavigator;
        if (activityNavigator != null) {
            // Opens the file's URI with the constant 2 and the item view, which may be null.
            activityNavigator.openMediaPlayer(file.getUriString(), 2, childAt);
            return;
        }
        // activityNavigator must be assigned before any selection change, or this throws.
        Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final VideoFolderFragmentBinding binding = getViewBindings();
        binding.fileSearchField.addTextChangedListener(textWatcher);
        binding.clearSearchButton.setOnClickListener(new DialogDismissListener(this));
        setupRecyclerView();
        final Bundle bundle = getArguments();
        LiveData<List<VideoFile>> mLiveData;
        if (bundle != null) {
            // A missing key and an empty path both come out as an empty string and take the
            // fetch-every-video branch below.
            final String string = bundle.getString("video_folder_path", "");
            Log.e("VideoFilesFragment", "fetchVideos: videoFolderPath : " + string);
            if (Boolean.TRUE.equals(string == null || string.length() == 0)) {
                mLiveData = getViewModel().fetchVideoFile();
            } else {
                final VideoFilesViewModel viewModel = getViewModel();
                Intrinsics.checkNotNullExpressionValue(string, "videoFolderPath");
                final FragmentActivity activity = requireActivity();
                // The selection map stays null unless the host is a VideoPickerActivity.
                Map mSelectionMap = null;
                if (activity instanceof VideoPickerActivity) {
                    mSelectionMap = ((VideoPickerActivity) activity).getSelectionMap();
                }
                // Loads the folder's videos on the view model's scope.
                CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new FetchVideoFilesCoroutine(viewModel, string, mSelectionMap, null), 3, null);
                // This is the LiveData the folder coroutine fills, and it is observed at once
                // while loading runs in the background.
                mLiveData = viewModel.videoFilesLiveData;
            }
        } else {
            mLiveData = getViewModel().fetchVideoFile();
        }
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, and
        // the next view registers again.
        mLiveData.observe(getViewLifecycleOwner(), observer);
    }

    public final VideoFolderFragmentBinding getViewBindings() {
        final VideoFolderFragmentBinding viewBindings = this.viewBindings;
        // Guards every access to the binding outside the view's lifetime.
        if (viewBindings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBindings");
            throw null;
        }
        return viewBindings;
    }

    public final VideoFilesViewModel getViewModel() {
        return (VideoFilesViewModel) viewModelLazy.getValue();
    }

    public VideoFilesFragment() {
        ParentFragmentGetter parentGetter = new ParentFragmentGetter(this);
        // The view model owner resolves to this fragment itself. NONE means the lazy does no
        // locking, so it assumes access from one thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerStoreGetter(parentGetter));
        // The store, extras and factory suppliers all read the same owner lazy, so they agree on
        // one owner.
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VideoFilesViewModel.class), new ViewModelStoreGetter(owner), new DefaultExtrasGetter(null, owner), new DefaultFactoryGetter(this, owner));
        // The adapter is built on first access, which needs an attached context because of
        // requireContext.
        this.adapterLazy = LazyKt.lazy(new AdapterGetter());
    }

    private final class AdapterGetter extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new VideoFileListAdapter(requireContext(), VideoFilesFragment.this);
        }

        public AdapterGetter() {
            super(0);
        }
    }
}
