package app.ui.resolution2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.ResolutionOption;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

/**
 * Bottom sheet of the output resolutions for the Quality tab. It highlights the row of the short
 * side stored in the activity's CompressViewModel and passes a picked row to its listener.
 */
public final class ResolutionOptionFragment extends BottomSheetDialogFragment implements ResolutionOptionAdapter.OptionSelectListener {

    public interface ResolutionClickListener {
        void onResolutionClick(ResolutionOption resolutionOption, int position);
    }

    public ResolutionClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.resolution_option_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CompressViewModel compressViewModel = new ViewModelProvider(requireActivity()).get(CompressViewModel.class);
        ResolutionOptionAdapter adapter = new ResolutionOptionAdapter(requireContext(), this);
        // A custom size with no row of its own highlights the "set custom value" row (row 0).
        int current = compressViewModel.customResolutionThreshold;
        boolean found = false;
        for (ResolutionOption option : adapter.options) {
            option.setSelected(option.getValue() == current);
            found |= option.isSelected();
        }
        if (!found && current > 0) {
            adapter.options.get(0).setSelected(true);
        }
        RecyclerView list = view.findViewById(R.id.resolutionOptionList);
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void onResolutionSelected(ResolutionOption option, int position) {
        if (listener != null) {
            listener.onResolutionClick(option, position);
        }
        dismiss();
    }
}
