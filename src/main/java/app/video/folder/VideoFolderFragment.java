/*
 * Shows a searchable, selectable list of video folders. onCreateView inflates the layout and
 * builds the binding by looking up each required child view, and fails with the resource name of
 * the first one that is missing. onViewCreated then attaches the lazily built adapter to the list
 * and hooks the search field to a watcher that runs the adapter's filter. It also launches
 * FetchVideoFoldersCoroutine in the view model's scope and observes the view model's folder
 * LiveData. Clicks and selection changes coming back from the adapter are forwarded to
 * folderActionListener when one is set, and the view model is resolved lazily through nested
 * producers that all use this fragment as owner.
 */
package app.video.folder;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFolder;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFolderViewModel;

import app.quality.ViewModelStores;
import app.videopicker.adapter.VideoFolderListAdapter;
import app.videopicker.adapter.VideoFolderListAdapter.VideoFolderFilter;
import app.videopicker.adapter.VideoFolderListAdapter.VideoFolderListener;
import app.videopicker.background.FetchVideoFoldersCoroutine;
import app.ui.binding.VideoFolderFragmentBinding;

import compress.CoroutineHelpersKt;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import listeners.DialogDismissListener;

/**
 * Implements VideoFolderListener and passes itself to the adapter it builds, so onFolderClick and
 * onFolderSelected receive a folder together with its list position.
 */
public final class VideoFolderFragment extends VideoFoldersBaseFragment implements VideoFolderListener {
    /**
     * Cleared in onDestroyView and clearViewCache, so no entries outlive the view hierarchy they
     * came from.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * Set in onCreateView; getViewBindings throws if it is read before then, so nothing that uses
     * the binding may run before the view is created.
     */
    public VideoFolderFragmentBinding viewBindings;
    public static final int DEFAULT_FILTER_LENGTH = 0;
    /**
     * Resolved on the first getViewModel call, not at construction, using the producers built in
     * the constructor.
     */
    public final Lazy viewModel;
    /**
     * Created on the first getAdapter call; creation calls requireContext, so that first call must
     * come while the fragment is attached.
     */
    public final Lazy adapter;
    /**
     * Registered in onViewCreated against the view lifecycle owner, so it stops receiving folder
     * lists once the view is destroyed.
     */
    public final Observer<List<VideoFolder>> folderObserver;
    /**
     * Added to the search field in onViewCreated; on each text change it updates the clear button
     * and filters the adapter.
     */
    public final TextWatcher searchWatcher;
    /**
     * Optional; while it is null, folder clicks and selection changes are dropped rather than
     * forwarded.
     */
    public FolderActionListener folderActionListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root view itself.
        View view = inflater.inflate(R.layout.video_folder_fragment, container, false);
        // i always holds the id of the view about to be looked up, so when a lookup returns null
        // it names the missing view in the exception below.
        int i = R.id.clearSearchButton;
        ImageView clearSearchButton = (ImageView) ViewBindings.findChildViewById(view, R.id.clearSearchButton);
        if (clearSearchButton != null) {
            i = R.id.folderSearchField;
            EditText folderSearchField = (EditText) ViewBindings.findChildViewById(view, R.id.folderSearchField);
            if (folderSearchField != null) {
                i = R.id.loadingText;
                TextView loadingText = (TextView) ViewBindings.findChildViewById(view, R.id.loadingText);
                if (loadingText != null) {
                    i = R.id.loadingView;
                    LinearLayout loadingView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.loadingView);
                    if (loadingView != null) {
                        i = R.id.noFileFoundView;
                        LinearLayout noFileFoundView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.noFileFoundView);
                        if (noFileFoundView != null) {
                            i = R.id.noFileIcon;
                            LottieAnimationView noFileIcon = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.noFileIcon);
                            if (noFileIcon != null) {
                                i = R.id.noFileText;
                                TextView noFileText = (TextView) ViewBindings.findChildViewById(view, R.id.noFileText);
                                if (noFileText != null) {
                                    i = R.id.progressBar;
                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                                    if (progressBar != null) {
                                        i = R.id.videoFolderListView;
                                        RecyclerView videoFolderListView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.videoFolderListView);
                                        if (videoFolderListView != null) {
                                            // Reached only when all nine children were found; the
                                            // last argument is the binding type that the switch
                                            // below reads.
                                            viewBindings = new VideoFolderFragmentBinding((ConstraintLayout) view, clearSearchButton, folderSearchField, loadingText, loadingView, noFileFoundView, noFileIcon, noFileText, progressBar, videoFolderListView, 1);
                                            VideoFolderFragmentBinding binding = getViewBindings();
                                            ConstraintLayout root;
                                            // Every binding type exposes the same root view.
                                            switch (binding.bindingType) {
                                                case 0:
                                                    root = binding.root;
                                                    break;
                                                default:
                                                    root = binding.root;
                                                    break;
                                            }
                                            Intrinsics.checkNotNullExpressionValue(root, "viewBindings.root");
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if loadingText is missing, i is
        // R.id.loadingText and the message ends with that id's resource name.
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass tears down the view, so the map keeps no references into the
        // destroyed hierarchy.
        cachedViews.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal,
        // non-reversed order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), 1, false);
        VideoFolderFragmentBinding binding = this.getViewBindings();
        binding.videoFolderListView.setLayoutManager(layoutManager);
        // Calling getAdapter here builds the adapter if it has not been built yet.
        binding.videoFolderListView.setAdapter(this.getAdapter());
        // The search field belongs to the freshly inflated view, so each new view gets the shared
        // watcher exactly once.
        binding.folderSearchField.addTextChangedListener(this.searchWatcher);
        binding.clearSearchButton.setOnClickListener(new DialogDismissListener(this));
        FragmentActivity activity = this.requireActivity();
        VideoPickerActivity contextActivity;

        // The sort button lives in the host activity, so it is shown only when the host is a
        // VideoPickerActivity.
        if (activity instanceof VideoPickerActivity) {
            contextActivity = (VideoPickerActivity) activity;
            View sortButton = contextActivity.findCachedView(R.id.sortOptionButton);
            AppCompatImageView sortBtn = (AppCompatImageView) sortButton;
            sortBtn.setVisibility(View.VISIBLE);
        }
        VideoFolderViewModel model = this.getViewModel();
        // Loads the folders in the view model's coroutine scope.
        CoroutineHelpersKt.launchCoroutine(model.coroutineScope, null, 0, new FetchVideoFoldersCoroutine(model, null), 3, null);
        // Observing with the view lifecycle owner rather than the fragment keeps a recreated view
        // from stacking duplicate observers.
        model.videoFoldersLiveData.observe(this.getViewLifecycleOwner(), folderObserver);
    }

    @Override
    public void clearViewCache() {
        cachedViews.clear();
    }

    public final VideoFolderFragmentBinding getViewBindings() {
        VideoFolderFragmentBinding videoFolderFragmentBinding = this.viewBindings;
        if (videoFolderFragmentBinding != null) {
            return videoFolderFragmentBinding;
        }
        // This call throws UninitializedPropertyAccessException, so the return below is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("viewBindings");
        return null;
    }

    public final VideoFolderViewModel getViewModel() {
        // The first call creates the VideoFolderViewModel, or fetches the existing one from this
        // fragment's view model store.
        return (VideoFolderViewModel) viewModel.getValue();
    }

    public final VideoFolderListAdapter getAdapter() {
        return (VideoFolderListAdapter) adapter.getValue();
    }

    /**
     * Receives the folder events forwarded from the adapter callbacks; onFolderSelectionChanged
     * gets the entry read back from the filtered list after the change.
     */
    public interface FolderActionListener {
        void onFolderClicked(VideoFolder folder);
        void onFolderSelectionChanged(VideoFolder folder);
    }

    @Override
    public void onFolderSelected(VideoFolder folder, int position) {
        // True means the selection is blocked and the folder is forced to unselected.
        boolean mediaFilesSelected;
        int count = folder.getTotalFilesInsideFolder();
        // Folders with five or more files stay unselected unless the view model allows it.
        if (this.getViewModel().isPremiumUser()) {
            mediaFilesSelected = false;
        } else if (count < 5) {
            mediaFilesSelected = false;
        } else {
            mediaFilesSelected = true;
        }
        // Examples: a non-premium user with 7 files is forced to unselected, a non-premium user
        // with 3 files toggles, and a premium user toggles for any count.
        if (mediaFilesSelected) {
            VideoFolderListAdapter adapter = this.getAdapter();
            folder.setSelected(false);
            // notifyItemChanged is sent in both branches, so the row redraws with its new selected
            // state.
            adapter.notifyItemChanged(position);
        } else {
            VideoFolderListAdapter adapter = this.getAdapter();
            folder.setSelected(!folder.isSelected());
            adapter.notifyItemChanged(position);
        }

        // Reads back the entry at position in the adapter's filteredFolders, so position must
        // index the filtered list, not the full one.
        VideoFolder updatedFolder =
        VideoFolderFragment.this.getAdapter().filteredFolders.get(position);

        if (VideoFolderFragment.this.folderActionListener != null) {
            VideoFolderFragment.this.folderActionListener.onFolderSelectionChanged(updatedFolder);
        }
    }

    @Override
    public void onFolderClick(VideoFolder folder, int position) {
        // The raw folder from the adapter is passed on unchanged; nothing happens when no listener
        // is set.
        if (folderActionListener != null) {
            folderActionListener.onFolderClicked(folder);
        }
    }

    /**
     * Only sets up lazies and listeners here; the adapter and view model are built on first use,
     * which must come after the fragment is attached.
     */
    public VideoFolderFragment() {
        super();
        Function0 ownerProducer = new FragmentOwnerProducer(this);
        // NONE mode skips locking; one lazy owner is shared by the store, extras and factory
        // producers, so the owner is resolved once.
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProducer(ownerProducer));
        // createViewModelLazy calls the three producers when getViewModel first runs, and each of
        // them reads the shared storeOwner.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VideoFolderViewModel.class), new ViewModelStoreProducer(storeOwner), new CreationExtrasProducer(null, storeOwner), new FactoryProducer(this, storeOwner));
        // The default lazy mode is synchronized, unlike storeOwner.
        this.adapter = LazyKt.lazy(new AdapterProducer(this));
        this.folderObserver = new VideoListObserver(this);
        this.searchWatcher = new TextWatcher() {
            // Stays null until the first text change.
            private VideoFolderFilter folderFilter;

            @Override
            public void beforeTextChanged(CharSequence p0, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(p0, "p0");
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(text, "text");

                // The clear button is visible only while the field holds text.
                if (text.length() == 0) {
                    VideoFolderFragment.this.getViewBindings().clearSearchButton.setVisibility(View.GONE);
                } else {
                    VideoFolderFragment.this.getViewBindings().clearSearchButton.setVisibility(View.VISIBLE);
                }

                VideoFolderListAdapter folderAdapter = VideoFolderFragment.this.getAdapter();

                // One filter over the adapter is reused, so each change replaces any pending
                // request, and it filters by the whole current text.
                if (folderFilter == null) {
                    folderFilter = folderAdapter.new VideoFolderFilter();
                }
                folderFilter.filter(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }

    /** Supplies this fragment as the owner of the view model. */
    public static final class FragmentOwnerProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        public FragmentOwnerProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return fragment;
        }
    }

    /**
     * Casts whatever the owner producer returns to ViewModelStoreOwner; with FragmentOwnerProducer
     * that is this fragment.
     */
    public static final class StoreOwnerProducer extends Lambda implements Function0 {
        public final Function0 ownerProducer;

        public StoreOwnerProducer(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public Object invoke() {
            return (ViewModelStoreOwner) ownerProducer.invoke();
        }
    }

    /**
     * Produces the ViewModelStore from the shared lazy owner, resolving that owner first if it has
     * not been resolved yet.
     */
    public static final class ViewModelStoreProducer extends Lambda implements Function0 {
        public final Lazy storeOwner;

        public ViewModelStoreProducer(Lazy storeOwner) {
            super(0);
            this.storeOwner = storeOwner;
        }

        @Override
        public Object invoke() {
            return ViewModelStores.getViewModelStore(storeOwner, "owner.viewModelStore");
        }
    }

    /** Uses the owner's default creation extras, or empty extras when it has none. */
    public static final class CreationExtrasProducer extends Lambda implements Function0 {
        public final Lazy storeOwner;

        public CreationExtrasProducer(Function0 extrasProducer, Lazy storeOwner) {
            super(0);
            this.storeOwner = storeOwner;
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwner.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            CreationExtras extras = null;
            if (factoryOwner != null) {
                extras = factoryOwner.getDefaultViewModelCreationExtras();
            }
            // A fragment owner implements HasDefaultViewModelProviderFactory, so its own default
            // extras are used here; a plain store owner, or null extras, gives
            // CreationExtras.Empty.
            return extras == null ? CreationExtras.Empty.INSTANCE : extras;
        }
    }

    /** Uses the owner's default factory, falling back to the fragment's own. */
    public static final class FactoryProducer extends Lambda implements Function0 {
        public final Fragment fragment;
        public final Lazy storeOwner;

        public FactoryProducer(Fragment fragment, Lazy storeOwner) {
            super(0);
            this.fragment = fragment;
            this.storeOwner = storeOwner;
        }

        @Override
        public Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwner.getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            ViewModelProvider.Factory factory;
            // The owner here is this same fragment, so both branches end with the fragment's
            // default factory.
            if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
                factory = fragment.getDefaultViewModelProviderFactory();
            }
            Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
            return factory;
        }
    }

    /**
     * Builds the list adapter from the fragment's context and the fragment itself; requireContext
     * throws IllegalStateException if the fragment is not attached at that moment.
     */
    public static final class AdapterProducer extends Lambda implements Function0 {
        public final VideoFolderFragment fragment;

        public AdapterProducer(VideoFolderFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return new VideoFolderListAdapter(fragment.requireContext(), fragment);
        }
    }
}
