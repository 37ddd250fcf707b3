/*
 * Handles the frame-rate slider: each progress change re-syncs the fragment's checkboxes, shows
 * the progress as a percent label and stores progress/100 in frameRateFactor, with the compress
 * view model in mode 3.
 */
package app.quality;

import kotlin.jvm.internal.Intrinsics;
import android.widget.SeekBar;

import app.ui.binding.TrimControlsBinding;
import databinding.QualityCompressFragmentBinding;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;


public final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final QualityCompressFragment owner;

    public VideoSeekBarListener(QualityCompressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
        QualityCompressFragment owner = (QualityCompressFragment) this.owner;
        int defaultId = QualityCompressFragment.DEFAULT_ID;
        // Checkbox sync runs first on every change, including changes not made by the user.
        owner.syncCheckBoxes();

        QualityCompressFragmentBinding binding = owner.viewBinding;
        if (binding != null) {
            binding.frameRateValue.setText(progress + "%");
            CompressViewModel compressViewModel = this.owner.compressViewModel;
            if (compressViewModel != null) {
                compressViewModel.compressMode = 3;
                // Example: progress 30 shows "30%" and stores 0.3; the label keeps the whole
                // number and the model the fraction.
                compressViewModel.frameRateFactor = (double) progress / 100.0;
            } else {
                String propertyName = "compressViewModel";
                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            }
        } else {
            String propertyName = "viewBinding";
            // Kotlin's runtime throws here when the binding was never set, so nothing is written.
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
    }
}
