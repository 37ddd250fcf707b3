package app.trim.selection;

import android.widget.TextView;

import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;

import app.ui.binding.PlayerScreenBinding;

public final class TrimmerClickBinder {

    // Sets the click listener for the given action and returns the screen binding
    public static PlayerScreenBinding setupClick(VideoTrimmerWithCompression trimmer, int action, TextView button) {
        // A new listener replaces any the button already had, and the action code selects its
        // branch.
        button.setOnClickListener(new TrimmerCompressionClickListener(trimmer, action));
        return trimmer.getViewBindings();
    }

}
