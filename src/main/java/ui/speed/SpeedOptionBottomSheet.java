/*
 * Shows the speed options as a list in a bottom sheet and reports the one the user taps.
 * newInstance stores the SpeedSelectionListener and the preselected option in plain fields, not in
 * fragment arguments. When the view is created, the sheet builds its adapter lazily and flags only
 * the option whose id matches the preselected one. It then attaches a vertical layout manager and
 * the adapter to the list. The sheet is the adapter's OnItemClickListener: a tap forwards the
 * option to the listener when one is set, then closes the sheet.
 */
package ui.speed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.SpeedOption;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SpeedOptionBottomSheet extends BottomSheetDialogFragment implements SpeedOptionAdapter.OnItemClickListener {
    public SpeedSelectionListener listener;
    public SpeedOption selectedSpeedOption;

    /**
     * Maps view ids to views found in the current root view; only non-null results are stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Built on the first getValue, which happens in onViewCreated once requireContext succeeds;
     * reading it before the fragment is attached would throw from requireContext.
     */
    public final Lazy adapter = LazyKt.lazy(() ->
            new SpeedOptionAdapter(requireContext(), SpeedOptionBottomSheet.this)
    );

    public static SpeedOptionBottomSheet newInstance(SpeedSelectionListener listener,
                                                    SpeedOption selectedSpeedOption) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(selectedSpeedOption, "selectedSpeedOption");
        final SpeedOptionBottomSheet fragment = new SpeedOptionBottomSheet();
        fragment.listener = listener;
        fragment.selectedSpeedOption = selectedSpeedOption;
        return fragment;
    }


    /**
     * A view cache helper to find and cache views from the fragment's root view.
     *
     * @param viewId Id of the view to retrieve.
     * @return found view or null.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> map = viewCache;
        View view = (View) map.get(viewId);
        // A cached hit returns without searching the hierarchy again.
        if (view != null)
            return view;
        View findViewById = null;
        View v = getView();
        // A missing root view or an id absent from the layout returns null and caches nothing, so
        // a later call searches again.
        if (v != null && (findViewById = v.findViewById(viewId)) != null)
            viewCache.put(viewId, findViewById);
        return (View) findViewById;
    }


    public interface SpeedSelectionListener {
        void onSpeedSelected(SpeedOption speedOption);
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container,
       Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.speed_option_bottom_sheet_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them makes lookups for the next
        // view search afresh.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            dismiss();
        }

        final Context context = requireContext();
        // Vertical and not reversed, so options appear top to bottom in list order.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        (
                (RecyclerView) this.findCachedView(R.id.speedOptionList)
        ).setLayoutManager(layoutManager);

        // With no preselected option, the flags stay as they already are on the list's objects.
        // Flags are set before the adapter is attached below, so the first bind already shows the
        // right overlay.
        if (selectedSpeedOption != null) {
            // Mark only the option matching the preselected one
            SpeedOptionAdapter speedOptionAdapter = (SpeedOptionAdapter) adapter.getValue();
            SpeedOption selected = selectedSpeedOption;
            for (SpeedOption option : speedOptionAdapter.options) {
                // Example: with a preselected id of 3, the option with id 3 gets true and every
                // other option gets false, which clears a flag left by an earlier sheet. The flags
                // live on the objects in the list the adapter shares with SpeedOptions.options.
                option.setSelected(option.getId() == selected.getId());
            }
        }
        (
                (RecyclerView) this.findCachedView(R.id.speedOptionList)
        ).setAdapter((SpeedOptionAdapter) adapter.getValue());


    }

    @Override
    public void onItemClick(SpeedOption speedOption, int position) {
        // A sheet created without newInstance has a null listener, so the tap only closes it.
        if (listener != null) {
            listener.onSpeedSelected(speedOption);
        }
        // Runs whether or not a listener was told, so every tap ends the sheet.
        dismiss();
    }
}
