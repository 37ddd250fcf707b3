/*
 * Shows a dialog inflated from already_premium_dialog with two buttons, each given an
 * AlreadyPremiumClickListener. Action 0 on noThanksButton only dismisses, while action 1 on
 * howToCancelButton dismisses and then notifies listener.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tormero.videocompressor.R;

import java.util.LinkedHashMap;
import java.util.Map;


public final class AlreadyPremiumFragment extends DialogFragment {

    public interface HowToCancelListener {
        void onHowToCancel();
    }

    public static final int defaultCode;
    /**
     * Insertion-ordered map emptied in onDestroyView so no views from a destroyed layout are held.
     */
    public Map<Integer, View> viewCache;
    /**
     * Set by the host before clicks; when null, the how-to-cancel button just dismisses.
     */
    public HowToCancelListener listener;

    public AlreadyPremiumFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    static {
        defaultCode = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.already_premium_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        ((TextView) view.findViewById(R.id.noThanksButton)).setOnClickListener(
                new AlreadyPremiumClickListener(this, 0)
        );

        ((TextView) view.findViewById(R.id.howToCancelButton)).setOnClickListener(
                new AlreadyPremiumClickListener(this, 1)
        );
    }
}
