/*
 * Shows the audio output files in a three-column grid, or an empty-state animation when there are
 * none, and sends each tap either to selection toggling or to a details screen. The shared
 * OutputViewModel is fetched from the activity in onViewCreated. refreshList, toggleFile and the
 * click callbacks all read it and throw if it is still null, so they depend on that step having
 * run. The adapter is built lazily on the first getAdapter call, which needs the fragment to be
 * attached. A selection change updates the file, then the view model, then one adapter row, then
 * the action-mode title of a hosting OutputActivity.
 */
package app.audio.output;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.output.OutputViewModel;
import com.tormero.videocompressor.ui.output.audioOutput.AudioOutputViewModel;

import app.common.Navigator;
import app.quality.ViewModelStores;
import app.ui.binding.EmptyStateBinding;
import app.ui.output.OutputListAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AudioOutputFragment extends BaseInjectableFragment implements OutputListAdapter.OutputListListener {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Not assigned in this class; onFileClick throws an uninitialized-property error if it is
     * still null when a details screen must be opened.
     */
    public Navigator activityNavigator;
    /**
     * Built on first getValue by AdapterFactory, using Kotlin's default synchronized lazy mode.
     */
    public final Lazy adapter;
    /**
     * Activity-scoped view model, assigned in onViewCreated and read by every list and click
     * method.
     */
    public OutputViewModel outputViewModel;
    /**
     * Nothing is created until getValue is called; the instance then lives in this fragment's own
     * ViewModelStore.
     */
    public final Lazy viewModel;
    /**
     * Assigned in onCreateView; onViewCreated dereferences it directly, so it relies on that
     * order.
     */
    public EmptyStateBinding viewBinding;
    /**
     * Emptied both by clearViewCache and when the view is destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public AudioOutputFragment() {
        final Fragment fragment = this;

        // Producer of the view model store owner: this fragment
        final Function0 ownerProducer = () -> fragment;

        // Resolves the store owner at most once; NONE skips locking, so it is meant to be read
        // from a single thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());

        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                fragment,
                Reflection.getOrCreateKotlinClass(AudioOutputViewModel.class),

                // viewModelStoreProducer -> owner.viewModelStore
                () -> ViewModelStores.getViewModelStore(owner, "owner.viewModelStore"),

                // extrasProducer -> use defaultViewModelCreationExtras if owner has it
                () -> {
                    // Stays null when the owner offers no defaults, which the return below turns
                    // into the empty extras object.
                    CreationExtras extras = null;
                    Object ownerObj = owner.getValue();
                    if (ownerObj instanceof HasDefaultViewModelProviderFactory) {
                        HasDefaultViewModelProviderFactory hasDefault = (HasDefaultViewModelProviderFactory) ownerObj;
                        extras = hasDefault.getDefaultViewModelCreationExtras();
                    }
                    return extras == null ? CreationExtras.Empty.INSTANCE : extras;
                },

                // factoryProducer -> use defaultViewModelProviderFactory
                () -> {
                    ViewModelProvider.Factory factory = null;
                    Object ownerObj = owner.getValue();
                    if (ownerObj instanceof HasDefaultViewModelProviderFactory) {
                        HasDefaultViewModelProviderFactory hasDefault = (HasDefaultViewModelProviderFactory) ownerObj;
                        factory = hasDefault.getDefaultViewModelProviderFactory();
                    }
                    // (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.defaultViewModelProviderFactory
                    return factory != null ? factory : fragment.getDefaultViewModelProviderFactory();
                }
        );


        // Serves as the lazy initializer for adapter. It passes this fragment as the listener, so
        // the adapter's clicks come back to onFileClick and onFileLongClick.
        class AdapterFactory extends Lambda implements Function0 {


            @Override
            public Object invoke() {
                // requireContext throws if the first getAdapter call happens while the fragment is
                // detached.
                return new OutputListAdapter(
                        AudioOutputFragment.this.requireContext(),
                        AudioOutputFragment.this
                );
            }
            public AdapterFactory() {
                // Declares an arity of zero to Kotlin's Lambda base, matching Function0.
                super(0);
            }
        }

        this.adapter = LazyKt.lazy(new AdapterFactory());

    }

    /**
     * The file's own flag is flipped before the view model is told, so both hold the same state.
     * For example, toggling the item at index 4 redraws only position 4, since the range has
     * length 1.
     */
    public final void toggleFile(final OutputFile file, final int index) {
        file.toggleSelection();
        OutputViewModel outputViewModel = this.outputViewModel;
        if (outputViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            // The helper above always throws; this throw only tells the compiler that execution
            // cannot continue.
            throw null;
        }
        outputViewModel.toggleSelection(file);
        this.getAdapter().notifyItemRangeChanged(index, 1);
        // Hosts other than OutputActivity simply skip the title update.
        if (this.requireActivity() instanceof OutputActivity) {
            ((OutputActivity)this.requireActivity()).updateActionModeTitle();
        }
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * The first call runs AdapterFactory; later calls return the same adapter.
     */
    public final OutputListAdapter getAdapter() {
        return (OutputListAdapter) this.adapter.getValue();
    }

    public final void refreshList() {
        OutputListAdapter adapter = getAdapter();
        OutputViewModel outputViewModel = this.outputViewModel;
        if (outputViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }
        // Hands the view model's audio container list to the adapter as its data.
        adapter.setContainers(outputViewModel.audioContainers);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        final View inflate = inflater.inflate(R.layout.audio_output_fragment, container, false);
        // Holds the ID of the lookup in progress, so that a failure below can name the first view
        // that was missing.
        int id = R.id.audioOutputList;
        RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.audioOutputList);
        if (listView != null) {
            id = R.id.noFileFoundView;
            LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.noFileFoundView);
            if (emptyContainer != null) {
                id = R.id.noFileIcon;
                LottieAnimationView emptyAnimation = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.noFileIcon);
                if (emptyAnimation != null) {
                    id = R.id.noFileText;
                    TextView emptyText = (TextView) ViewBindings.findChildViewById(inflate, R.id.noFileText);
                    if (emptyText != null) {
                        // The root is cast to ConstraintLayout, so the layout's top element must
                        // be one.
                        this.viewBinding = new EmptyStateBinding((ConstraintLayout)inflate, listView, emptyContainer, emptyAnimation, emptyText, 1);
                        ConstraintLayout rootView = this.viewBinding.getRootView();
                        Intrinsics.checkNotNullExpressionValue(rootView, "viewBinding.root");
                        return rootView;
                    }
                }
            }
        }
        // Reached only if one of the four lookups returned null. For example, if noFileIcon is
        // absent, id is R.id.noFileIcon and the message names that resource.
        String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops views cached from the hierarchy that was just destroyed.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Using the activity as the provider owner returns the same instance the activity and its
        // other fragments get.
        this.outputViewModel = new ViewModelProvider(this.requireActivity()).get(OutputViewModel.class);
        final GridLayoutManager layoutManager = new GridLayoutManager(this.requireContext(), 3);
        // The grid has 3 spans, and the lookup decides per position whether an item takes one span
        // or all three.
        layoutManager.setSpanSizeLookup(new AudioOutputSpanSizeLookup(this));
        this.viewBinding.listView.setLayoutManager(layoutManager);
        this.viewBinding.listView.setAdapter(this.getAdapter());
        final OutputViewModel outputViewModel = this.outputViewModel;
        if (outputViewModel != null) {
            // With containers, the empty state is hidden and the adapter is filled. Without them,
            // the adapter is left unfilled and the empty animation plays.
            if (!outputViewModel.audioContainers.isEmpty()) {
                this.viewBinding.emptyContainer.setVisibility(View.GONE);
                this.refreshList();
            }
            else {
                this.viewBinding.emptyContainer.setVisibility(View.VISIBLE);
                this.viewBinding.emptyAnimation.playAnimation();
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }
    }

    @Override
    public void onFileClick(OutputFile outputFile, int index) {
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");
        OutputViewModel outputViewModel = this.outputViewModel;
        if (outputViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }

        // In selection mode a tap only flips the file's selection; otherwise it opens the details
        // screen for the tapped file.
        if (outputViewModel.selectionMode) {
            this.toggleFile(outputFile, index);
        } else {
            Navigator activityNavigator = this.activityNavigator;
            if (activityNavigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }
            // Passes the file's URI string and its list position to the navigator.
            activityNavigator.openOutputDetails(outputFile.getUriString(), index, 2);
        }
    }

    @Override
    public void onFileLongClick(OutputFile outputFile, int index) {
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");
        // Outside OutputActivity a long press does nothing. Inside it, action mode is set up
        // first, then the pressed file's selection is flipped, so the title update in toggleFile
        // reflects it.
        if (this.requireActivity() instanceof OutputActivity) {
            ((OutputActivity) this.requireActivity()).setupActionMode();
            this.toggleFile(outputFile, index);
        }
    }
}
