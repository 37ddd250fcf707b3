/*
 * Bottom sheet that lets the user pick one format from a vertical list. newInstance stores the
 * for_conversion flag in the arguments and sets the listener, flag and current selection as
 * fields; onViewCreated re-reads the flag, marks the option whose id matches the current
 * selection, and attaches the lazily built FormatOptionAdapter. A row click reports the option to
 * the listener and closes the sheet. Views are found through an id-to-view cache that is cleared
 * when the view is destroyed.
 */
package zennetor;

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

import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FormatOptionSheet extends BottomSheetDialogFragment implements FormatOptionAdapter.OptionClickListener {

    /**
     * Lazy holder of the FormatOptionAdapter; getValue builds it on the first call and returns the
     * same instance afterwards.
     */
    public final Lazy adapter$delegate;
    public OnFormatSelectedListener listener;
    public FormatOption selectedOption;
    public Map<Integer, View> viewCache;

    public static final Companion COMPANION = new Companion();
    public boolean forConversion;

    public FormatOptionSheet() {
        Map<Integer, View> linkedHashMap = new LinkedHashMap<Integer, View>();
        this.viewCache = linkedHashMap;
        // The adapter is created on first use, after forConversion has been read
        Lazy lazy = LazyKt.lazy(new Function0<FormatOptionAdapter>() {
            @Override
            public FormatOptionAdapter invoke() {
                Context context = FormatOptionSheet.this.requireContext();
                return new FormatOptionAdapter(context, FormatOptionSheet.this, FormatOptionSheet.this.forConversion);
            }
        });
        this.adapter$delegate = lazy;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.format_option_bottom_sheet_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // listener and selectedOption are set only as fields, so after re-creation they are null
        // and the sheet closes.
        if (listener == null) {
            // dismiss does not stop this method, so the list is still set up for the closing
            // sheet.
            dismiss();
        }
        Bundle arguments = this.getArguments();
        // forConversion is re-read from the arguments because they survive re-creation of the
        // fragment.
        if (arguments != null && arguments.containsKey("for_conversion")) {
            forConversion = arguments.getBoolean("for_conversion", false);
        }

        Context context = this.requireContext();
        // The layout manager is set on every view creation, because each inflated layout brings a
        // new RecyclerView.
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) (new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) this.findCachedView(R.id.formatOptionList)).setLayoutManager(layoutManager);
        // Selection is matched by id, not by identity; since the adapter holds the shared
        // FORMAT_OPTIONS list, flags left by an earlier sheet are reset in either branch.
        if (this.selectedOption != null) {
            FormatOptionAdapter adapter = (FormatOptionAdapter) this.adapter$delegate.getValue();
            FormatOption option = this.selectedOption;
            for (FormatOption item : adapter.options) {
                item.setSelected(item.getId() == option.getId());
            }
            adapter.notifyDataSetChanged();
        } else {
            for (FormatOption item : ((FormatOptionAdapter) this.adapter$delegate.getValue()).options) {
                item.setSelected(false);
            }
        }

        ((RecyclerView) this.findCachedView(R.id.formatOptionList)).setAdapter((RecyclerView.Adapter) ((FormatOptionAdapter) this.adapter$delegate.getValue()));
    }

    @Override
    public void onOptionClick(FormatOption option, int position) {
        // The sheet closes after any click, even when no listener is set, in which case the choice
        // is dropped.
        OnFormatSelectedListener selectedListener = this.listener;
        if (selectedListener != null) {
            selectedListener.onFormatSelected(option);
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops lookups from returning views of the destroyed hierarchy.
        this.viewCache.clear();
    }

    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        Integer key = id;
        View cachedView = cache.get(key);
        // A lookup that finds nothing, because there is no view yet or no such id, returns null
        // without caching it, so a later call searches again.
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }
            View foundView = rootView.findViewById(id);
            cachedView = foundView;
            if (foundView == null) {
                return null;
            }
            cache.put(key, cachedView);
        }

        return cachedView;
    }

    public static final class Companion {
        /**
         * The flag goes into both the arguments and the field; the lazy adapter reads the field,
         * which onViewCreated refreshes from the arguments.
         */
        public final FormatOptionSheet newInstance(OnFormatSelectedListener listener, FormatOption selectedFormatOption, boolean forConversion) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("for_conversion", forConversion);
            FormatOptionSheet sheet = new FormatOptionSheet();
            sheet.setArguments(arguments);
            sheet.listener = listener;

            sheet.forConversion = forConversion;
            sheet.selectedOption = selectedFormatOption;
            return sheet;
        }
    }

    public interface OnFormatSelectedListener {
        void onFormatSelected(FormatOption selectedOption);
    }
}
