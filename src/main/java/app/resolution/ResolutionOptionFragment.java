package app.resolution;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resolution2.ResolutionOptionAdapter;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.ResolutionOption;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A fragment that displays a list of resolution options for video output.
 *
 * This fragment:
 *  - Uses a RecyclerView to display preset resolution choices
 *  - Includes a SeekBar for custom percentages and live label updates
 *  - Calculates and displays dynamic even-pixel output dimensions based on a slider
 *
 * It communicates selection and progress back via a callback interface.
 */
public final class ResolutionOptionFragment extends BaseHiltBottomSheetFragment implements  ResolutionOptionAdapter.OptionSelectListener {
    /**
     * Keyed by view id. findCachedView fills it lazily and f0 empties it, so entries never outlive
     * the view they came from.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public interface Listener {
        void onResolutionSelected(ResolutionOption option, int position);

        void onProgressCommitted(int withProgress);
    }

    public Listener listener;
    public int initialProgress;
    /**
     * -100 marks a value that was not supplied. selectedValue, originalWidth and originalHeight
     * count as set only when greater than -100, so 0 is a real value.
     */
    public int selectedValue = -100;
    public int originalWidth = -100;
    public int originalHeight = -100;

    /**
     * Created on the first getValue(), so the list binding and the preselection loop below share
     * one adapter instance.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new Function0<ResolutionOptionAdapter>() {
        @Override
        public ResolutionOptionAdapter invoke() {
            return new ResolutionOptionAdapter(requireContext(), ResolutionOptionFragment.this);
        }
    });

    // Scales a given dimension by a percentage and ensures the result is even.
    public final int scaleEven(int percent, int dim) {
        // The cast truncates before the even check. For example, 50% of 1917 gives 958, which
        // stays; 50% of 1918 gives 959, which becomes 960.
        int value = (int) (dim * ((double) percent / 100));
        return (value % 2 == 1) ? value + 1 : value;
    }

    // Updates the resolution label below the SeekBar to display scaled width x height.
    public final void updateResolutionLabel(int percent) {
        // Both dimensions must be supplied. Otherwise the label is hidden rather than showing a
        // size scaled from the sentinel.
        if (originalWidth > -100 && originalHeight > -100) {
            ((TextView) findCachedView(R.id.resolutionValue)).setVisibility(View.VISIBLE);
            int newW = scaleEven(percent, originalWidth);
            int newH = scaleEven(percent, originalHeight);
            ((TextView) findCachedView(R.id.resolutionValue)).setText("(" + newW + "x" + newH + ")");
        } else {
            ((TextView) findCachedView(R.id.resolutionValue)).setVisibility(View.GONE);
        }
    }

    // Initializes the adapter, RecyclerView, and SeekBar logic based on the initial input values.
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        ((RecyclerView) findCachedView(R.id.resolutionOptionList)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(R.id.resolutionOptionList)).setAdapter((ResolutionOptionAdapter) adapterLazy.getValue());

        // With progress 0 or less, the SeekBar and labels keep their layout defaults. The labels
        // are set by hand because the change listener is not attached yet.
        if (initialProgress > 0) {
            ((SeekBar) findCachedView(R.id.resolutionSeekbar)).setProgress(initialProgress);
            ((TextView) findCachedView(R.id.resolutionPercentageValue)).setText(initialProgress + "%");
            updateResolutionLabel(initialProgress);
        }

        int selected = selectedValue;
        // Every option whose value equals the id is marked and all others are cleared. If nothing
        // matches, nothing is selected.
        if (selected > -100) {
            ResolutionOptionAdapter adapter = (ResolutionOptionAdapter) adapterLazy.getValue();
            for (ResolutionOption option : adapter.options) {
                option.setSelected(option.getValue() == selected);
            }
            adapter.notifyDataSetChanged();
        }

        ((SeekBar) findCachedView(R.id.resolutionSeekbar)).setOnSeekBarChangeListener(new ResolutionSeekBarListener(this));
    }

    // Clears cached view references when the fragment’s view is destroyed.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next lookup re-queries the current view instead of returning views from the
        // destroyed one.
        viewCache.clear();
    }

    // Inflates the layout for this bottom sheet fragment.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container only supplies layout params and the caller
        // attaches the returned view.
        View v = inflater.inflate(R.layout.customized_resolution_option_layout, container, false);
        return v;
    }

    // Called when the user selects a preset resolution option.
    // Notifies the listener and dismisses the bottom sheet.
    @Override
    public void onResolutionSelected(ResolutionOption option, int position) {
        Listener listener = this.listener;
        // A null listener is skipped, and G0 runs either way.
        if (listener != null) listener.onResolutionSelected(option, position);
        dismiss();
    }

    // Attempts to return a cached view if it exists; otherwise, finds it in the current fragment view.
    // If found, it is added to the cache.
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // Misses are not cached, so a lookup that fails before the view exists is retried on the
        // next call. Callers cast and dereference the result, so every id they pass must exist in
        // the inflated layout.
        if (view == null) {
            View sourceView = getView();
            if (sourceView != null) {
                view = sourceView.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                } else return null;
            } else return null;
        }
        return view;
    }

    // Creates a fragment instance with the given listener and initial values.
    public static final ResolutionOptionFragment newInstance(Listener listener, int originalWidth, int originalHeight, int setOptionId, int setVideoProgress) {
        // Throws if listener is null. Pass -100 or lower for an unknown option id or size, and 0
        // or less for no starting progress.
        Intrinsics.checkNotNullParameter(listener, "listener");
        ResolutionOptionFragment fragment = new ResolutionOptionFragment();
        fragment.listener = listener;
        fragment.initialProgress = setVideoProgress;
        fragment.selectedValue = setOptionId;
        fragment.originalWidth = originalWidth;
        fragment.originalHeight = originalHeight;
        return fragment;
    }
}
