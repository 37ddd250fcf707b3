/*
 * Shows the codec choices in a bottom sheet and reports the one tapped. newInstance stores a
 * CodecSelectionListener and the current selection in fields. onViewCreated sets a vertical
 * LinearLayoutManager, marks the option matching that selection in the lazily built adapter, and
 * attaches the adapter. A tap comes back through onItemClick, which forwards the option to the
 * listener and dismisses the sheet, and views are found through findViewCached, whose cache is
 * emptied along with the view hierarchy.
 */
package app.velrazo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CodecOption;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CodecOptionSheet extends BottomSheetDialogFragment implements CodecOptionAdapter.ItemClickListener {
    public CodecOption selectedCodecOption;
    public CodecSelectionListener listener;
    public final Lazy adapterLazy;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.codec_option_bottom_sheet_layout, viewGroup, false);
    }

    // Finds a view in the fragment's root view and caches it by id.
    public View findViewCached(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(viewId);
                if (view != null) {
                    viewCache.put(viewId, view);
                    return view;
                }
                // The root view has no view with this id, so nothing is cached and a later call
                // searches again.
                return null;
            }
            // There is no root view yet, or none after onDestroyView, so this returns null without
            // caching.
            return null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing lets lookups after the next
        // onCreateView find the new views.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        Context context = requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) findViewCached(R.id.codecOptionList)).setLayoutManager(linearLayoutManager);
        CodecOption codecOption = selectedCodecOption;
        if (codecOption != null) {
            final CodecOptionAdapter adapter = (CodecOptionAdapter) adapterLazy.getValue();
            // Every option's flag is rewritten, so only options whose id matches the selection are
            // marked: ids 1, 2, 3 with selection 2 leave only the second row's overlay visible.
            // With no selection, the flags keep their earlier values.
            for (CodecOption option : adapter.options) {
                option.setSelected(option.getId() == codecOption.getId());
            }
            adapter.notifyDataSetChanged();
        }
        ((RecyclerView) findViewCached(R.id.codecOptionList)).setAdapter((CodecOptionAdapter) adapterLazy.getValue());
    }

    @Override
    public void onItemClick(CodecOption codecOption, int i) {
        CodecSelectionListener codecSelectionListener = listener;
        if (codecSelectionListener != null) {
            codecSelectionListener.onCodecSelected(codecOption);
        }
        dismiss();
    }

    public CodecOptionSheet() {
        super();
        // Creates the adapter on first use.
        final class AdapterInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return new CodecOptionAdapter(CodecOptionSheet.this.requireContext(), CodecOptionSheet.this);
            }

            AdapterInitializer() {
                super(0);
            }
        }

        // requireContext throws until the fragment is attached, so the adapter cannot be built in
        // this constructor. lazy runs invoke on the first getValue, in onViewCreated, and returns
        // that same adapter on later calls.
        this.adapterLazy = LazyKt.lazy(new AdapterInitializer());
    }

    public static final CodecOptionSheet newInstance(CodecSelectionListener codecSelectionListener, CodecOption codecOption) {
        final CodecOptionSheet codecOptionSheet = new CodecOptionSheet();
        // These are plain fields, not an arguments bundle, so a sheet rebuilt through the
        // no-argument constructor has both set to null.
        codecOptionSheet.listener = codecSelectionListener;
        codecOptionSheet.selectedCodecOption = codecOption;
        return codecOptionSheet;
    }

    public interface CodecSelectionListener {
        void onCodecSelected(CodecOption codecOption);
    }
}
