/*
 * Shows the list of output files in a three-column grid, with an empty-state animation when there
 * are none. Its data comes from an OutputViewModel obtained from the host activity in
 * onViewCreated. A click toggles selection when the view model is in selection mode and otherwise
 * opens details through the navigator; a long click starts action mode on OutputActivity. The
 * adapter and a VideoOutputViewModel are created lazily, the latter through supplier objects that
 * all resolve to this fragment as owner. outputViewModel, viewBinding and, for plain clicks,
 * activityNavigator must be set before use, or the uninitialized-property exception is thrown.
 */
package app.output.fragment;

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
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.common.Navigator;
import app.ui.binding.EmptyStateBinding;
import app.ui.output.OutputListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.output.OutputViewModel;
import com.tormero.videocompressor.ui.output.videoOutput.VideoOutputViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OutputFragment extends HiltFragment
        implements OutputListAdapter.OutputListListener {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Cleared in onDestroyView and clearViewCache, so no entries outlive the view.
     */
    public Map<Integer, View> viewCache;
    public OutputViewModel outputViewModel;
    public EmptyStateBinding viewBinding;
    public Navigator activityNavigator;

    public final Lazy adapterLazy;
    /**
     * Holds VideoOutputViewModel; the first read creates it from the store, extras and factory
     * suppliers built in the constructor.
     */
    public final Lazy viewModelLazy;

    public OutputFragment() {
        this.viewCache = new LinkedHashMap<>();
        // The owner supplier is wrapped in a NONE-mode lazy, which skips locking, so the owner
        // must only be read from one thread.
        final Function0 function0 = new FragmentOwnerSupplier(this);

        // Define owner and corresponding ViewModel
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerStoreSupplier(function0));

        // The store, extras and factory suppliers all share ownerLazy, so they resolve to this
        // same fragment rather than to its activity or parent.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(VideoOutputViewModel.class),
                new ViewModelStoreSupplier(ownerLazy),
                new CreationExtrasSupplier(null, ownerLazy),
                new FactorySupplier(this, ownerLazy));

        // Default synchronized lazy; the adapter is built on the first getAdapter call and needs
        // requireContext, so the fragment must be attached by then.
        this.adapterLazy = LazyKt.lazy(new AdapterFactory());
    }

    public final OutputListAdapter getAdapter() {
        return (OutputListAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void onFileClick(OutputFile outputFile, int position) {
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");

        // Determine if the outputViewModel has not been initialized
        if (this.outputViewModel == null) {
            // throwUninitializedPropertyAccessException always throws; the following throw null
            // only satisfies flow analysis and is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }

        // In selection mode a click only toggles the item; the navigator is used only outside it,
        // so activityNavigator may stay unset while selecting.
        if (this.outputViewModel.selectionMode) {
            toggleFileSelection(outputFile, position);
        } else {
            if (this.activityNavigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }

            // Open output details using the activityNavigator
            activityNavigator.openOutputDetails(outputFile.getUriString(), position, 2);
        }
    }

    @Override
    public void onFileLongClick(OutputFile outputFile, int position) {
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");

        // Outside OutputActivity a long click does nothing: no action mode and no change to the
        // selection.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity) requireActivity()).setupActionMode();
            toggleFileSelection(outputFile, position);
        }
    }

    /**
     * The file's own flag and the view model's selection are updated before the item is rebound,
     * so the redrawn cell and the action-mode title reflect the new state.
     */
    public final void toggleFileSelection(OutputFile file, int position) {
        file.toggleSelection();

        // Use the outputViewModel's toggleSelection method
        OutputViewModel viewModel = outputViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }
        viewModel.toggleSelection(file);

        // A count of 1 rebinds just the clicked position; for example, position 4 refreshes only
        // item 4.
        getAdapter().notifyItemRangeChanged(position, 1);

        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity) requireActivity()).updateActionModeTitle();
        }
    }

    public final void submitFiles() {
        OutputListAdapter adapter = getAdapter();
        if (outputViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }
        // Hands the view model's containers to the adapter; outputViewModel must already have been
        // set in onViewCreated.
        adapter.setContainers(outputViewModel.videoContainers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View view = inflater.inflate(R.layout.video_output_fragment, container, false);

        // i always holds the id of the view being looked up, so the exception below names the
        // first missing one; for example, a layout lacking noFileText ends with i set to
        // R.id.noFileText.
        int i = R.id.noFileFoundView;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view,
                R.id.noFileFoundView);
        if (linearLayout != null) {
            i = R.id.noFileIcon;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view,
                    R.id.noFileIcon);
            if (lottieAnimationView != null) {
                i = R.id.noFileText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.noFileText);
                if (textView != null) {
                    i = R.id.videoOutputList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                            R.id.videoOutputList);
                    if (recyclerView != null) {
                        viewBinding = new EmptyStateBinding(
                                (ConstraintLayout) view,
                                linearLayout,
                                lottieAnimationView,
                                textView,
                                recyclerView);
                        ConstraintLayout root = viewBinding.getRootView();
                        Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
                        return root;
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views along with the view hierarchy, so none point at destroyed views.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // This view model comes from a provider over requireActivity(), separate from the lazily created
        // VideoOutputViewModel.
        outputViewModel = new ViewModelProvider(requireActivity()).get(OutputViewModel.class);

        // Three spans per row; OutputSpanSizeLookup decides how many spans each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new OutputSpanSizeLookup(OutputFragment.this));

        // viewBinding is assigned in onCreateView, which the fragment lifecycle runs before
        // onViewCreated.
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        viewBinding.listView.setLayoutManager(gridLayoutManager);
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        viewBinding.listView.setAdapter(getAdapter());

        // Ensure outputViewModel is initialized
        if (outputViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("outputViewModel");
            throw null;
        }

        // Check if there are any video containers
        if (!outputViewModel.videoContainers.isEmpty()) {
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            viewBinding.emptyContainer.setVisibility(View.GONE); // 隐藏 emptyContainer
            submitFiles(); // 提交文件
        } else {
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            viewBinding.emptyContainer.setVisibility(View.VISIBLE); // 显示 emptyContainer
            if (viewBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                throw null;
            }
            viewBinding.emptyAnimation.playAnimation(); // 播放动画
        }
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    private final class AdapterFactory extends Lambda implements Function0 {
        AdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Passes this fragment as the OutputListListener, so adapter clicks arrive at
            // onFileClick and onFileLongClick.
            return new OutputListAdapter(requireContext(), OutputFragment.this);
        }
    }
}
