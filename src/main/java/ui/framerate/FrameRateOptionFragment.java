/*
 * Shows a bottom sheet for picking a frame rate, either from a list of options or as a percentage
 * on a seek bar. newInstance stores the listener and the starting values in fields. onViewCreated
 * restores the seek bar, the labels and the list selection from them, then attaches a
 * SeekBarListener. Choosing a list option reports it and closes the sheet, while releases of the
 * seek bar are reported through the same listener. Views are looked up through a cache that is
 * cleared when the view is destroyed.
 */
package ui.framerate;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.FrameRateOption;

import frameRate.FrameRateOptionAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FrameRateOptionFragment extends BaseHiltBottomSheetFragment implements FrameRateOptionAdapter.OptionSelectListener {
    public interface OnFrameRateSelectedListener {
        void onOptionSelected(FrameRateOption option, int position);

        void onProgressSelected(int progress);
    }

    /**
     * Settings are stored in fields rather than arguments. -100.0 stands for "not given" for both
     * chosen and the original frame rate.
     */
    public static final FrameRateOptionFragment newInstance(OnFrameRateSelectedListener onFrameRateSelectedListener, double originalFrameRate, double frameRate, int frameRatePercent) {
        FrameRateOptionFragment fragment = new FrameRateOptionFragment();
        fragment.listener = onFrameRateSelectedListener;
        fragment.originalFrameRate = originalFrameRate;
        fragment.selectedValue = frameRate;
        fragment.selectedProgress = frameRatePercent;
        return fragment;
    }

    /**
     * Receives the choices; it stays null for a sheet the system recreates, since only newInstance
     * sets it.
     */
    public OnFrameRateSelectedListener listener;
    /**
     * Built on the first getValue, which calls requireContext, so it must not be read before the
     * fragment is attached.
     */
    public final Lazy optionAdapter;
    /**
     * Seek bar percentage to restore; values of zero or below leave the seek bar and labels as
     * laid out.
     */
    public int selectedProgress;

    public double selectedValue = -100.0;
    public double originalFrameRate = -100.0;
    /**
     * Maps view ids to views found under the root; the entries are valid only for the current view
     * hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.customized_frame_rate_option_layout, viewGroup, false);
    }
    public FrameRateOptionFragment() {
        super();
        final class OptionAdapterFactory extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new FrameRateOptionAdapter(FrameRateOptionFragment.this.requireContext(), FrameRateOptionFragment.this);
            }

            public OptionAdapterFactory() {
                super(0);
            }
        }

        // The adapter gets this fragment as its OptionSelectListener, so taps on options land in
        // onOptionSelected.
        this.optionAdapter = LazyKt.lazy(new OptionAdapterFactory());
    }

    public final void updateFrameRateLabel(int percentage) {
        // Shows percentage/100 of originalFrameRate (the original frame rate), formatted to two decimals.
        // For example, 50% of 30.0 gives "15.00 fps". Visibility 0 is VISIBLE and 8 is GONE.
        if (this.originalFrameRate > -100.0) {
            ((TextView) findViewByIdCached(R.id.frameRateValue)).setVisibility(View.VISIBLE);
            TextView textView = (TextView) findViewByIdCached(R.id.frameRateValue);
            // String.format without a locale uses the default locale, so the decimal separator
            // need not be a point.
            String s = String.format("%.2f", Arrays.copyOf(new Object[]{(float) ((float) percentage / 100 * this.originalFrameRate)}, 1));
            textView.setText(s + " fps");
        } else {
            ((TextView) findViewByIdCached(R.id.frameRateValue)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onOptionSelected(FrameRateOption option, int position) {
        // Forwards the choice if a listener is set, then closes the sheet either way.
        OnFrameRateSelectedListener onFrameRateSelectedListener = this.listener;
        if (onFrameRateSelectedListener != null) {
            onFrameRateSelectedListener.onOptionSelected(option, position);
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);

        ((RecyclerView) findViewByIdCached(R.id.frameRateOptionList)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) findViewByIdCached(R.id.frameRateOptionList)).setAdapter((FrameRateOptionAdapter) this.optionAdapter.getValue());
        // Restoring happens before the seek bar listener is attached, so setProgress fires no
        // callback and the labels are set here directly: 75 shows "75%" and, with an original rate
        // of 24.0, "18.00 fps".
        int i2 = this.selectedProgress;

        if (i2 > 0) {
            ((SeekBar) findViewByIdCached(R.id.frameRateSeekbar)).setProgress(i2);
            TextView textView = (TextView) findViewByIdCached(R.id.frameRatePercentageValue);
            StringBuilder sb = new StringBuilder();
            sb.append(i2);
            sb.append('%');
            textView.setText(sb.toString());
            updateFrameRateLabel(i2);
        }

        // Marks an option selected only when its value equals selectedValue exactly and deselects
        // every other one, so with 30.0 chosen an option of 29.97 stays unselected;
        // notifyDataSetChanged then redraws the list.
        if (this.selectedValue > -100.0) {
            FrameRateOptionAdapter options = (FrameRateOptionAdapter) this.optionAdapter.getValue();
            double d = this.selectedValue;
            Iterator iterator = options.options.iterator();
            while (iterator.hasNext()) {
                FrameRateOption obj = (FrameRateOption) iterator.next();
                obj.setSelected(obj.getValue() == d);
            }
            options.notifyDataSetChanged();
        }

        ((SeekBar) findViewByIdCached(R.id.frameRateSeekbar)).setOnSeekBarChangeListener(new SeekBarListener(this));
    }

    /**
     * Returns the cached view, or looks it up under the root view and caches it when found; it
     * returns null and caches nothing when there is no root view or no match.
     */
    public View findViewByIdCached(final int idRes) {
        Map<Integer, View> cache = this.viewCache;
        View obj = cache.get(Integer.valueOf(idRes));

        if (obj == null) {
            View view = getView();
            if (view != null) {
                obj = view.findViewById(idRes);
                if (obj != null) {
                    cache.put(Integer.valueOf(idRes), obj);
                    return obj;
                }
            }
            obj = null;
        }
        return obj;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache keeps views from the destroyed hierarchy from being returned once the
        // view is recreated.
        super.onDestroyView();
        viewCache.clear();
    }

}
