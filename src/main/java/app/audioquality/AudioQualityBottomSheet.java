/*
 * Hosts the audio quality list in a bottom sheet and passes a tapped option to whoever set the
 * public listener field, then closes. Callers set listener, and optionally selectedOption, before
 * the sheet's view is created. onViewCreated uses selectedOption to mark the matching item before
 * attaching the adapter. The adapter is built lazily on its first getValue, and views are found
 * through a cache that onDestroyView empties.
 */
package app.audioquality;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.AudioQualityOption;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AudioQualityBottomSheet extends BottomSheetDialogFragment implements AudioQualityAdapter.OnQualityClickListener {

    public OnAudioQualitySelectedListener listener;
    public AudioQualityOption selectedOption;
    public final Lazy adapter;
    public Map<Integer, View> viewCache;

    public AudioQualityBottomSheet() {
        viewCache = new LinkedHashMap<>();
        // requireContext throws while the fragment is detached, so the first adapter.getValue must
        // come after attach; onViewCreated is the first place that reads it.
        adapter = LazyKt.lazy(() -> new AudioQualityAdapter(requireContext(), AudioQualityBottomSheet.this));
    }

    /* Looks a view up in the fragment's root view once and caches it by id. */
    public View findCachedViewById(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        // A miss returns null and caches nothing, so a later call tries again. This covers a call
        // made before the view exists and an id that is absent from the layout.
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    map.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.audio_quality_option_bottom_sheet_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy just destroyed; without clearing, a recreated
        // view would be served those old instances.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            // dismiss does not end this method, so the list below is still set up.
            dismiss();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        ((RecyclerView) findCachedViewById(R.id.qualityOptionList)).setLayoutManager(layoutManager);

        if (selectedOption != null) {
            AudioQualityAdapter qualityAdapter = (AudioQualityAdapter) adapter.getValue();
            AudioQualityOption option = selectedOption;
            for (AudioQualityOption item : qualityAdapter.options) {
                // An item is marked only when its id equals the selected one, and every other item
                // is cleared, because the shared items may still carry a flag from an earlier
                // sheet. With no selectedOption the flags stay as they were.
                item.setSelected(item.getId() == option.getId());
            }
            qualityAdapter.notifyDataSetChanged();
        }

        ((RecyclerView) findCachedViewById(R.id.qualityOptionList)).setAdapter((AudioQualityAdapter) adapter.getValue());
    }

    @Override
    public void onQualityClicked(AudioQualityOption option, int position) {
        OnAudioQualitySelectedListener selectedListener = listener;
        if (selectedListener != null) {
            selectedListener.onAudioQualitySelected(option);
        }
        // The sheet closes on every tap, whether or not a listener was there to receive the
        // option.
        dismiss();
    }

    public interface OnAudioQualitySelectedListener {
        void onAudioQualitySelected(AudioQualityOption option);
    }
}
