package util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats epoch-millisecond timestamps as dates for display, optionally with the time of day. */
public final class TimeFormatter {

  private TimeFormatter() {
  }

  public static String formatTime(long timeMillis, boolean withTime) {
    String pattern = withTime ? "dd MMM yyyy, hh:mm a" : "dd MMM yyyy";
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
  }
}
