/*
 * Handles the resolution slider: each progress change re-syncs the fragment's checkboxes, shows
 * the progress as a percent label and stores it as a fraction in scaleFactor, switching the
 * compress view model to mode 3.
 */
package app.quality;

import kotlin.jvm.internal.Intrinsics;
import android.widget.SeekBar;

import app.ui.binding.TrimControlsBinding;
import databinding.QualityCompressFragmentBinding;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;


public final class ThirdSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Fragment whose binding and view model receive every change.
     */
    public final QualityCompressFragment owner;

    public ThirdSeekBarListener(QualityCompressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
        QualityCompressFragment fragment = (QualityCompressFragment)this.owner;
        int defaultId = QualityCompressFragment.DEFAULT_ID;
        // Runs before the label update on every change, user-driven or not, since fromUser is
        // never read.
        fragment.syncCheckBoxes();
        QualityCompressFragmentBinding binding = this.owner.viewBinding;
        if (binding != null) {
            binding.resolutionValue.setText(progress + "%");
            CompressViewModel viewModel = this.owner.compressViewModel;
            if (viewModel != null) {
                viewModel.compressMode = 3;
                if (viewModel != null) {
                    // Example: progress 75 shows "75%" and sets scaleFactor to 0.75; progress 0
                    // gives 0.0.
                    viewModel.scaleFactor = (double)progress / 100.0;
                } else {
                    String propertyName = "compressViewModel";
                    Intrinsics.throwUninitializedPropertyAccessException(propertyName);
                }
            } else {
                String propertyName = "compressViewModel";
                // Kotlin's runtime throws when the view model was never set, after the label has
                // already changed.
                Intrinsics.throwUninitializedPropertyAccessException(propertyName);
            }
        } else {
            String propertyName = "viewBinding";
            Intrinsics.throwUninitializedPropertyAccessException(propertyName);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        // Touch start and stop do no work; values apply continuously in onProgressChanged.
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
    }
}
