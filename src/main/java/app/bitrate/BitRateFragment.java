/*
 * Bottom sheet that offers a list of bitrate options and a percentage seek bar, and reports the
 * user's choice to a BitRateListener. newInstance stores the listener, the maximum, the selected
 * bitrate and the selected percent in plain fields, not in arguments. onViewCreated restores the
 * percent, the kbps label and the option marks from these fields. SeekBarListener and the adapter
 * call back into this fragment, and views are looked up through a cache that lives as long as the
 * view hierarchy.
 */
package app.bitrate;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;

import ui.base.BitRateOptionAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BitRateFragment extends HiltBottomSheetFragment implements BitRateOptionAdapter.BitRateOptionListener {

    /**
     * A value of 0 or less means no percent to restore.
     */
    public int selectedPercent;
    public BitRateListener listener;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    // -100 marks a value that was not supplied
    public int selectedBitRate = -100;
    public int maxBitRate = -100;
    /**
     * Builds the adapter on first getValue, after the fragment is attached, since
     * AdapterInitializer calls requireContext.
     */
    public final Lazy adapterLazy;

    public BitRateFragment() {
        adapterLazy = LazyKt.lazy(new AdapterInitializer());
    }

    public static final BitRateFragment newInstance(BitRateListener listener, int max, int selectedBitRate, int selectedPercent) {
        BitRateFragment fragment = new BitRateFragment();
        fragment.listener = listener;
        fragment.maxBitRate = max;
        fragment.selectedBitRate = selectedBitRate;
        fragment.selectedPercent = selectedPercent;
        return fragment;
    }

    /**
     * Returns the cached view if there is one; otherwise it searches the root view and caches a
     * hit. It returns null when there is no root view yet or no view has this id, and it does not
     * cache that miss.
     */
    public View findViewCached(int viewId) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(viewId);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(viewId);
                if (view != null) {
                    cache.put(viewId, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the old hierarchy, so they are dropped and the next view is
        // not served stale ones.
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customized_bit_rate_option_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        ((RecyclerView) findViewCached(R.id.bitRateOptionList)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewCached(R.id.bitRateOptionList)).setAdapter((BitRateOptionAdapter) adapterLazy.getValue());

        // The progress and labels are set before the seek bar listener is attached below, so
        // restoring them does not reach SeekBarListener.
        if (selectedPercent > 0) {
            ((SeekBar) findViewCached(R.id.bitRateSeekbar)).setProgress(selectedPercent);
            ((TextView) findViewCached(R.id.bitRatePercentageValue)).setText(selectedPercent + "%");
            updateBitRateValue(selectedPercent);
        }
        if (selectedBitRate > -100) {
            BitRateOptionAdapter adapter = (BitRateOptionAdapter) adapterLazy.getValue();
            int bitRate = selectedBitRate;
            // Every option is rewritten, so only those whose kbps value equals the stored bitrate
            // stay selected.
            for (BitRateOption option : adapter.options) {
                option.setSelected(option.getValueInKBPS() == bitRate);
            }
            // The selection was changed on the models directly, so the list must be redrawn by
            // hand.
            adapter.notifyDataSetChanged();
        }
        ((SeekBar) findViewCached(R.id.bitRateSeekbar)).setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    @Override
    public void onOptionSelected(BitRateOption option, int index) {
        BitRateListener bitRateListener = listener;
        if (bitRateListener != null) {
            bitRateListener.onBitRateSelected(option, index);
        }
        // The sheet closes even when there is no listener to report to.
        dismiss();
    }

    /**
     * The progress is taken as a percent of maxBitRate. For example, progress 50 with a maximum of
     * 4000 gives 50/100 = 0.5 × 4000 = 2000.00 kbps. The float cast comes before the division, so
     * 50/100 does not truncate to 0.
     */
    public final void updateBitRateValue(int progress) {
        if (maxBitRate > -100) {
            ((TextView) findViewCached(R.id.bitRateValue)).setVisibility(View.VISIBLE);
            TextView bitRateValue = (TextView) findViewCached(R.id.bitRateValue);
            float numericValue = (float) progress / 100 * maxBitRate;
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            bitRateValue.setText(String.format("%.2f", numericValue) + " kbps");
        } else {
            ((TextView) findViewCached(R.id.bitRateValue)).setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the lazy adapter and passes this fragment as its option listener.
     */
    private final class AdapterInitializer extends Lambda implements Function0 {
        AdapterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new BitRateOptionAdapter(requireContext(), BitRateFragment.this);
        }
    }

    /**
     * onBitRateSelected fires when a list option is tapped. onBitRateSeekStop fires with the seek
     * bar's progress when the user lets go of it.
     */
    public interface BitRateListener {
        void onBitRateSelected(BitRateOption option, int index);

        void onBitRateSeekStop(int progress);
    }
}
