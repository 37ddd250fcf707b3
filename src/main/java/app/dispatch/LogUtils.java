/*
 * Logs a warning whose text is the message with value appended.
 */
package app.dispatch;

import com.google.android.exoplayer2.util.Log;

public final class LogUtils {
    public static void log(String message, int value, String tag) {
        Log.w(tag, message + value);
    }
}
