/*
 * Shows the bit-rate options as a list in a bottom sheet and reports the picked one to an
 * OnBitRateChosenListener before closing. The adapter is built lazily with this sheet as its click
 * listener, so it needs an attached context. onViewCreated installs the adapter in the list and,
 * when selectedValue is above -100, marks the matching option. Views are found through
 * findViewCached, whose cache lasts only as long as the current view hierarchy.
 */
package ui.bitrate;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BitRateOptionsSheet extends HiltBottomSheetFragment implements BitRateOptionAdapter.BitRateOptionListener {

    /**
     * -100 means no preset value. Any larger number set before the view is created is matched
     * against each option's rate.
     */
    public int selectedValue = -100;
    public OnBitRateChosenListener listener;
    public final Lazy adapter$delegate;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the view for this id from the cache, or finds it under the current root view and
     * stores it. Returns null while there is no root view or no such child.
     */
    public View findViewCached(int id) {
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(id);
            if (view == null) {
                return null;
            }
            map.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy, so they are dropped and the next
        // view is looked up afresh.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        ((RecyclerView) findViewCached(R.id.bitRateOptionList)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewCached(R.id.bitRateOptionList)).setAdapter((BitRateOptionAdapter) this.adapter$delegate.getValue());
        if (this.selectedValue > -100) {
            BitRateOptionAdapter bitRateOptionAdapter = (BitRateOptionAdapter) this.adapter$delegate.getValue();
            int i = this.selectedValue;
            // Every option is reset. With selectedValue 128, only entries whose getValueInKBPS()
            // is 128 end up selected, and the rest, including the entry that started selected, are
            // cleared.
            for (BitRateOption bitRateOption : bitRateOptionAdapter.options) {
                bitRateOption.setSelected(bitRateOption.getValueInKBPS() == i);
            }
            bitRateOptionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.audio_bit_rate_option_layout, container, false);
    }

    public interface OnBitRateChosenListener {
        void onBitRateSelected(BitRateOption bitRateOption, int position);
    }

    final class AdapterFactory extends Lambda implements Function0 {
        AdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            // requireContext() throws if the sheet is not attached, so the adapter must not be
            // read before onAttach.
            return new BitRateOptionAdapter(requireContext(), BitRateOptionsSheet.this);
        }
    }

    public BitRateOptionsSheet() {
        this.adapter$delegate = LazyKt.lazy(new AdapterFactory());
    }

    @Override
    public void onBitRateOptionClick(BitRateOption bitRateOption, int position) {
        // With no listener set, the choice goes nowhere, but the sheet still closes.
        OnBitRateChosenListener onBitRateChosenListener = listener;
        if (onBitRateChosenListener != null) {
            onBitRateChosenListener.onBitRateSelected(bitRateOption, position);
        }
        dismiss();
    }
}
