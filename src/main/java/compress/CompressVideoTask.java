/*
 * A no-argument callback that removes one video from the selection each time it is invoked. It
 * shows a please-wait progress dialog and launches the removal coroutine in the view model's scope
 * with a new LiveData. It then observes that LiveData with the activity's loading observer, tied
 * to the activity lifecycle, and returns Unit.
 */
package compress;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import kotlin.jvm.internal.Lambda;
import app.common.DialogHelper;
import app.compress.CompressRemoveVideoCoroutineKt;
import kotlin.Unit;

import java.util.Objects;

public final class CompressVideoTask extends Lambda implements Function0 {

  public final FastCompressActivity activity;
  public final VideoFile videoFile;


  public CompressVideoTask(FastCompressActivity activity, VideoFile videoFile) {
      super(0);
      this.activity = activity;
      this.videoFile = videoFile;
  }

  @Override
  public Object invoke() {
      FastCompressActivity activity = this.activity;
      VideoFile videoFile = this.videoFile;
      int i = FastCompressActivity.stableFlag;
      DialogHelper dialogHelper = activity.getDialogHelper();
      String string = activity.getString(R.string.please_wait);
      Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_wait)");
      dialogHelper.showProgressDialog(string);
      CompressViewModel compressViewModel = activity.getCompressViewModel();
      Objects.requireNonNull(compressViewModel);
      // A null videoFile throws here, after the progress dialog is already on screen.
      Intrinsics.checkNotNullParameter(videoFile, "videoFile");
      MutableLiveData<Boolean> liveData = new MutableLiveData<>();
      // Mask 3 makes launchCoroutine use the empty context and the default start, so the null and
      // 0 passed here are ignored.
      CoroutineHelpersKt.launchCoroutine(
              compressViewModel.coroutineScope, null, 0, (scope, continuation) -> CompressRemoveVideoCoroutineKt.removeVideoFromSelection(compressViewModel, liveData, videoFile, (Continuation) continuation), 3, null);
      liveData.observe(activity, activity.loadingObserver);
      return Unit.INSTANCE;
  }
}
