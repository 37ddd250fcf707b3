package ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

/**
 * Bottom sheet of the video bit-rate choices for the Quality tab. It highlights the row of the bit
 * rate stored in the activity's CompressViewModel and passes a picked row to its listener.
 */
public final class BitRateOptionFragment extends HiltBottomSheetFragment implements BitRateOptionAdapter.BitRateOptionListener {

    public interface OnBitRateSelectedListener {
        void onBitRateSelected(BitRateOption bitRateOption, int position);
    }

    public OnBitRateSelectedListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bit_rate_option_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CompressViewModel compressViewModel = new ViewModelProvider(requireActivity()).get(CompressViewModel.class);
        BitRateOptionAdapter adapter = new BitRateOptionAdapter(requireContext(), this);
        // A custom rate with no row of its own highlights the "set custom value" row (row 0).
        int current = compressViewModel.customVideoBitRate;
        boolean found = false;
        for (BitRateOption option : adapter.options) {
            option.setSelected(option.getValueInKBPS() == current);
            found |= option.isSelected();
        }
        if (!found && current > 0) {
            adapter.options.get(0).setSelected(true);
        }
        RecyclerView list = view.findViewById(R.id.bitRateOptionList);
        list.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
        list.setAdapter(adapter);
    }

    @Override
    public void onOptionSelected(BitRateOption option, int index) {
        if (listener != null) {
            listener.onBitRateSelected(option, index);
        }
        dismiss();
    }
}
