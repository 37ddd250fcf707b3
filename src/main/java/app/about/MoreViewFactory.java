/*
 * Wires one item of the more screen: the text view gets a MoreClickListener for the given action
 * code, and the method returns whatever activity.getViewById yields for viewId.
 */
package app.about;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.tormero.videocompressor.ui.more.MoreActivity;

public final class MoreViewFactory {

  public static View bindMoreItem(MoreActivity activity,
                                  int action,
                                  AppCompatTextView textView,
                                  int viewId) {
    textView.setOnClickListener(new MoreClickListener(activity, action));
    return activity.getViewById(viewId);
  }
}
