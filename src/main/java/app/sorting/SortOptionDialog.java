/*
 * Shows SortOptionsHelper's sort orders as a list in a bottom sheet, checks the one matching
 * selectedOptionId, and passes a tapped option to listener through onOptionClick. The caller sets
 * listener and selectedOptionId before the view is created, since onViewCreated reads both of them
 * once.
 */
package app.sorting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFileSortOption;

import java.util.List;

import videosort.VideoFileSortAdapter;

/**
 * Bottom sheet listing the sort orders, with the option whose id is selectedOptionId checked
 * (-1 checks none). A choice goes to listener, then the sheet closes.
 */
public final class SortOptionDialog extends BottomSheetDialogFragment implements VideoFileSortAdapter.OptionClickListener {

    public SortOptionListener listener;
    /**
     * The helper's ids run from 1 to 6, so -1 or any other value outside that range leaves every
     * row unchecked.
     */
    public int selectedOptionId = -1;

    public interface SortOptionListener {
        void onSortSelected(VideoFileSortOption option, int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_file_sort_option_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            // dismiss() does not return from this method, so the list below is still built.
            dismiss();
        }
        // getSortOptions makes new option objects on each call, so marking them here touches no
        // other sheet's list.
        List<VideoFileSortOption> options = SortOptionsHelper.getSortOptions();
        for (VideoFileSortOption option : options) {
            option.setSelected(option.getId() == selectedOptionId);
        }
        RecyclerView sortOptionList = view.findViewById(R.id.sortOptionList);
        sortOptionList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Passing this makes taps arrive at onOptionClick.
        sortOptionList.setAdapter(new VideoFileSortAdapter(requireContext(), options, this));
    }

    @Override
    public void onOptionClick(VideoFileSortOption option, int position) {
        if (listener != null) {
            listener.onSortSelected(option, position);
        }
        dismiss();
    }
}
