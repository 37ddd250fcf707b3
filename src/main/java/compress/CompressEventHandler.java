/*
 * Acts as three LiveData observers and a tab-title strategy for the fast-compress screen, with the
 * observer behaviour chosen by mode. Mode 0 receives the selected-video list, hides the loading
 * shimmer and passes the list to the adapter. Mode 1 dismisses the progress dialog and fetches the
 * chosen videos again. Any other mode dismisses the dialog and opens video processing.
 * onConfigureTab sets the titles of the first three tabs.
 */
package compress;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;

import app.selectedvideo.SelectedVideoAdapter;
import app.common.Navigator;

import java.util.List;

public final class CompressEventHandler implements Observer, TabLayoutMediator.TabConfigurationStrategy {
  /**
   * 0 handles the video list, 1 dismisses the dialog and reloads, any other value dismisses the
   * dialog and navigates.
   */
  public final int mode;
  public final FastCompressActivity activity;

  public CompressEventHandler(FastCompressActivity fastCompressActivity, int i) {
    this.mode = i;
    this.activity = fastCompressActivity;
  }

  @Override // androidx.lifecycle.v_2
  public final void onChanged(Object obj) {
    switch (this.mode) {
      case 0: {
        FastCompressActivity this$0 = this.activity;
        List list = (List) obj;
        int flag = FastCompressActivity.stableFlag;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((ShimmerFrameLayout) this$0.findViewById(R.id.videoLoadingView)).setVisibility(View.GONE);
        boolean empty = true;
        if (!(list == null || list.isEmpty())) {
          empty = false;
        }
        // A null or empty list leaves the adapter's current files in place.
        if (!empty) {
          Log.e("CompressActivity", " selectedVideos : " + list);
          SelectedVideoAdapter videoAdapter = (SelectedVideoAdapter) this$0.selectedVideoAdapter.getValue();
          Intrinsics.checkNotNullExpressionValue(list, "it");
          videoAdapter.setVideoFiles(list);
          return;
        }
        return;
      }
      case 1: {
        FastCompressActivity this$0 = this.activity;
        Boolean it = (Boolean) obj;
        int flag = FastCompressActivity.stableFlag;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getDialogHelper().dismissProgressDialog();
        this$0.fetchChosenVideos();
        return;
      }
      default: {
        FastCompressActivity this$0 = this.activity;
        Boolean it = (Boolean) obj;
        int flag = FastCompressActivity.stableFlag;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getDialogHelper().dismissProgressDialog();
        Navigator navigator = this$0.navigator;
        // If navigator is still null, this branch throws UninitializedPropertyAccessException and
        // never navigates.
        if (navigator != null) {
          navigator.openVideoProcessing(1);
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navigator");
        throw null;
      }
    }
  }

  @Override // com.google.android.material.tabs.c_2.b_2
  public final void onConfigureTab(TabLayout.Tab tab, int position) {
    FastCompressActivity this$0 = this.activity;
    int flag = FastCompressActivity.stableFlag;
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    String title;
    // Positions 0, 1 and 2 get the quick, resolution and quality titles; any later tab gets an
    // empty title.
    if (position != 0) {
      if (position != 1) {
        if (position != 2) {
          title = "";
        } else {
          title = this$0.getString(R.string.quality);
          Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.quality)");
        }
      } else {
        title = this$0.getString(R.string.resolution);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.resolution)");
      }
    } else {
      title = this$0.getString(R.string.quick);
      Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.quick)");
    }
    tab.setText(title);
  }
}
