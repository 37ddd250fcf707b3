/*
 * Shows every output in a three-column grid fed from the OutputViewModel's outputContainers, and
 * shows an empty-state animation when there are none. On attach the fragment has its navigator set
 * once through the fragment component. onCreateView binds the views, and onViewCreated then wires
 * the activity-scoped view model, the grid layout manager and the adapter. A tap opens the file's
 * details, or in selection mode toggles the file. A toggle updates the file's own flag, the view
 * model's selection, the adapter row and the host's action-mode title, in that order.
 */
package alloutput;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.BaseFragment;
import app.common.Navigator;
import app.ui.binding.EmptyStateBinding;
import app.ui.output.OutputListAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.output.OutputViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The "All" tab of OutputActivity: every output, grouped under the video and audio headers, in a
 * grid. It works like the video tab (OutputFragment) on the view model's outputContainers.
 */
public final class AllFragment extends BaseFragment implements OutputListAdapter.OutputListListener {
    /**
     * Set by FragmentCImpl during inject. It is null until onAttach has run.
     */
    public Navigator activityNavigator;
    public OutputViewModel outputViewModel;
    public EmptyStateBinding viewBinding;
    /**
     * Guards inject so the fields are set at most once per instance, even if onAttach runs again.
     */
    public boolean injected = false;

    // Built on the first getAdapter call, after attach, since it needs the context.
    public final Lazy adapterLazy = LazyKt.lazy(() -> new OutputListAdapter(requireContext(), AllFragment.this));

    /**
     * One adapter per fragment. The list and AllOutputSpanSizeLookup both read from it, so view
     * types and rows stay consistent.
     */
    public final OutputListAdapter getAdapter() {
        return (OutputListAdapter) adapterLazy.getValue();
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((AllFragmentInjector) generatedComponent()).inject(this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
    }

    @Override
    public void onFileClick(OutputFile outputFile, int position) {
        // In selection mode a tap toggles the file; otherwise it opens the file's details.
        if (outputViewModel.selectionMode) {
            toggleFileSelection(outputFile, position);
        } else {
            activityNavigator.openOutputDetails(outputFile.getUriString(), position, 2);
        }
    }

    @Override
    public void onFileLongClick(OutputFile outputFile, int position) {
        // A long press does anything only when the host is OutputActivity. There it starts action
        // mode first, then selects the file; in any other host the press is ignored.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity) requireActivity()).setupActionMode();
            toggleFileSelection(outputFile, position);
        }
    }

    /**
     * The file's flag is flipped before the view model sees it, so both agree. Then only the
     * affected row is redrawn.
     */
    public final void toggleFileSelection(OutputFile file, int position) {
        file.toggleSelection();
        outputViewModel.toggleSelection(file);
        // A range of one item starting at position, so only the tapped cell rebinds. For example,
        // position 4 redraws row 4 alone.
        getAdapter().notifyItemRangeChanged(position, 1);
        // Runs after the view model changed, so the title counts the new selection.
        if (requireActivity() instanceof OutputActivity) {
            ((OutputActivity) requireActivity()).updateActionModeTitle();
        }
    }

    /** Shows the view model's current list of all outputs. */
    public final void refreshFiles() {
        getAdapter().setContainers(outputViewModel.outputContainers);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned root to container.
        View view = inflater.inflate(R.layout.all_output_fragment, container, false);
        // id always holds the view looked up last, so a failure message names the first child that
        // was not found.
        int id = R.id.noFileFoundView;
        LinearLayout emptyContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (emptyContainer != null) {
            id = R.id.noFileIcon;
            LottieAnimationView emptyAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (emptyAnimation != null) {
                id = R.id.noFileText;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
                if (emptyText != null) {
                    id = R.id.allOutputList;
                    RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (listView != null) {
                        viewBinding = new EmptyStateBinding((ConstraintLayout) view, emptyContainer, emptyAnimation,
                                emptyText, listView);
                        return viewBinding.getRootView();
                    }
                }
            }
        }
        // Reached only when a required child is absent. For example, if noFileText is missing, id
        // still equals R.id.noFileText and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Scoped to the activity, so every tab of the host shares this view model and its
        // selection state.
        outputViewModel = new ViewModelProvider(requireActivity()).get(OutputViewModel.class);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        // File cells take one of the three columns; headers take the full row.
        gridLayoutManager.setSpanSizeLookup(new AllOutputSpanSizeLookup(this));
        viewBinding.listView.setLayoutManager(gridLayoutManager);
        viewBinding.listView.setAdapter(getAdapter());
        // With outputs, the empty view is hidden and the adapter filled. With none, only the empty
        // animation plays and the adapter keeps its empty list.
        if (!outputViewModel.outputContainers.isEmpty()) {
            viewBinding.emptyContainer.setVisibility(View.GONE);
            refreshFiles();
        } else {
            viewBinding.emptyContainer.setVisibility(View.VISIBLE);
            viewBinding.emptyAnimation.playAnimation();
        }
    }
}
