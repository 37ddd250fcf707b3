package app.zalrarel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.FormatOption;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Bottom sheet listing the format options. A click is passed to optionListener and is followed by
 * G0() in every case.
 */
public final class FormatOptionSheet extends BottomSheetDialogFragment implements FormatOptionAdapter.OnFormatOptionClickListener {

    public FormatOption selectedOption;

    /**
     * Notified when the user picks an option in this sheet.
     */
    public OnOptionPickedListener optionListener;

    /**
     * Adapter for the option list, created on first access.
     */
    public final Lazy adapter = LazyKt.lazy(new Function0<FormatOptionAdapter>() {
        @Override
        public FormatOptionAdapter invoke() {
            return new FormatOptionAdapter(requireContext(), FormatOptionSheet.this);
        }
    });

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Only non-null lookups are cached. When S is null, or the id is not found, nothing is stored,
     * so a later call searches again.
     */
    public View findCachedViewById(int i) {
        View view = viewCache.get(i);
        if(view == null) {
            View v = getView();
            if(v == null) {
                view = null;
            }else {
                view = v.findViewById(i);
                if(view != null) {
                    viewCache.put(i, view);
                }
            }
        }
        return view;
    }
    @Override
    public void onDestroyView() {
        // Clearing here drops cached views, so later lookups search the current S instead of
        // returning old views.
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.format_option_bottom_sheet_layout, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A sheet the system recreates has no listener to report to, so it closes.
        if (optionListener == null) {
            dismiss();
        }
        Context context = requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findCachedViewById(R.id.formatOptionList)).setLayoutManager(linearLayoutManager);
        // The marks are written before setAdapter, so the first bind already shows the selection.
        // The ids are compared rather than the objects, so an equal-id copy still matches. The
        // options are the adapter's shared list, so these flags stay on those objects after the
        // sheet closes.
        if(selectedOption != null) {
            FormatOptionAdapter formatOptionAdapter = (FormatOptionAdapter) adapter.getValue();
            FormatOption option = selectedOption;
            // Only the option with the selected id stays marked
            for (FormatOption formatOption : formatOptionAdapter.options) {
                formatOption.setSelected(formatOption.getId() == option.getId());
            }
            formatOptionAdapter.notifyDataSetChanged();
        }
        ((RecyclerView) findCachedViewById(R.id.formatOptionList)).setAdapter((FormatOptionAdapter) adapter.getValue());
    }

    @Override
    public void onOptionClick(FormatOption formatOption, int i) {
        // The listener is optional. With none set, the pick is simply dropped.
        OnOptionPickedListener onOptionPickedListener = optionListener;
        if(onOptionPickedListener != null) {
            onOptionPickedListener.onOptionPicked(formatOption);
        }
        dismiss();
    }

    /**
     * Listener interface to be notified when a format option is picked in this sheet.
     */
    public interface OnOptionPickedListener {
        /**
         * Called when an option item is clicked by the user.
         * @param option the picked {@link FormatOption}
         */
        void onOptionPicked(FormatOption option);
    }
}
