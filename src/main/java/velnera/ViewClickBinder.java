package velnera;

import android.widget.TextView;

import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;

public final class ViewClickBinder {
    /**
     * This replaces any click listener already on the view; id is handed to ViewClickListener
     * unchanged.
     */
    public static void bindActivityClick(VelneRaActivity activity, int id, TextView view) {
        view.setOnClickListener(new ViewClickListener(activity, id));
    }
}
