package app.dispatch;

import n5.r_2;

public final class LogUtils {
    /**
     * Value is appended with no separator: log("count=", 3, tag) logs "count=3".
     */
    public static void log(String message, int value, String tag) {
        r_2.f(tag, message + value);
    }
}
