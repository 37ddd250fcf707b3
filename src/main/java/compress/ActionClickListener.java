/*
 * Handles clicks on the fast-compress screen, with behaviour fixed by the mode given at
 * construction: mode 0 starts compression work and any other mode goes back. For mode 0 it shows a
 * please-wait progress dialog and launches a coroutine in the view model's scope that updates the
 * compressed-video info. It then observes that coroutine's LiveData with the activity's error
 * observer, so delivery follows the activity lifecycle.
 */
package compress;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import app.billing.EventLogger;
import app.common.DialogHelper;
import app.compress.UpdateCompressedVideoInfoCoroutine;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * 0 selects the start-compression path; every other value falls to the back-navigation branch.
   */
  public final int mode;
  public final FastCompressActivity activity;

  public ActionClickListener(FastCompressActivity fastCompressActivity, int i) {
    this.mode = i;
    this.activity = fastCompressActivity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        FastCompressActivity this$0 = this.activity;
        int flag = FastCompressActivity.stableFlag;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EventLogger eventLogger = this$0.getCompressViewModel().getFirebaseEventHelper();
        new Bundle().putBoolean("StartFastCompression", true);
        Context context = eventLogger.context;
        DialogHelper dialogHelper = this$0.getDialogHelper();
        String string = this$0.getString(R.string.please_wait);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_wait)");
        dialogHelper.showProgressDialog(string);
        CompressViewModel compressViewModel = this$0.getCompressViewModel();
        Objects.requireNonNull(compressViewModel);
        // Each click creates a new LiveData and registers its own observer. LiveData replays its
        // latest value to a newly active observer, so a result set before observe still arrives.
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(compressViewModel.coroutineScope, null, 0, new UpdateCompressedVideoInfoCoroutine(compressViewModel, liveData, null), 3, null);
        liveData.observe(this$0, this$0.errorObserver);
        return;
      default:
        ComponentActivity activity = this.activity;
        int i = FastCompressActivity.stableFlag;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Going through the dispatcher lets registered back callbacks handle the press before the
        // activity's default back behaviour runs.
        activity.getOnBackPressedDispatcher().onBackPressed();
        return;
    }
  }
}
