/*
 * Static helpers for the compression screens. They cover a coroutine launcher that takes
 * Kotlin-style default masks, thin wrappers over kotlinx.coroutines internals, and formatters that
 * turn millisecond durations and byte counts into display strings. The duration helpers cast the
 * long to int and split it into hours modulo 24, minutes, seconds and milliseconds. buildTime
 * produces a Time that formatTime renders, and every two-digit field goes through formatTwoDigits
 * for zero padding.
 */
package compress;

import android.util.Log;

import com.tormero.videocompressor.models.Time;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;

import java.util.Arrays;

public class CoroutineHelpersKt {

  public static Thread workerThread;

  /**
   * Bit 1 of mask replaces context with the empty context and bit 2 replaces start with 1. For
   * example, mask 3 ignores both passed values.
   */
  public static Job launchCoroutine(CoroutineScope coroutineScope, CoroutineContext context, int start, Function2 block, int mask, Object defaultsMarker) {
    // When bit 2 is clear, the caller's start must be 1 to 4; a start of 0 would index -1 and
    // throw ArrayIndexOutOfBoundsException.
    if ((mask & 1) != 0) {
      context = EmptyCoroutineContext.INSTANCE;
    }
    if ((mask & 2) != 0) {
      start = 1;
    }
    // start is the CoroutineStart ordinal plus one: 1 DEFAULT, 2 LAZY, 3 ATOMIC, 4 UNDISPATCHED.
    return BuildersKt.launch(coroutineScope, context, CoroutineStart.values()[start - 1], block);
  }

  /**
   * Suspends the caller until function2 finishes in the given context, then returns its result.
   */
  public static final <T> Object runInContext(CoroutineContext coroutineContext, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> function2, Continuation<? super T> continuation) {
    return BuildersKt.withContext(coroutineContext, function2, continuation);
  }

  /**
   * Pads a single digit with one leading zero: 7 gives "07", 42 gives "42", and 123 stays "123"
   * because nothing is cut.
   */
  public static final String formatTwoDigits(int value) {
    if (value < 10) {
      StringBuilder sb = new StringBuilder();
      sb.append('0');
      sb.append(value);
      return sb.toString();
    }
    StringBuilder sb = new StringBuilder();
    sb.append(value);
    sb.append("");
    return sb.toString();
  }

  @SuppressWarnings("unchecked")
  public static final <T extends Comparable<?>> int compareNullable(T first, T second) {
    if (first == second) {
      return 0;
    }
    if (first == null) {
      return -1;
    }
    if (second == null) {
      return 1;
    }
    return ((Comparable<Object>) first).compareTo(second);
  }

  /**
   * Chooses bytes below 1024, kilobytes below 1024 KB and megabytes above that, always with two
   * decimals in the default locale. For example, 512 gives "512.00 B" and 1536 gives "1.50 KB".
   * 1048576 gives "1.00 MB" because 1024.0 KB fails the strict less-than test.
   */
  public static final String formatFileSize(long size) {
    StringBuilder builder;
    String unit;
    if (size < 1024L) {
      builder = new StringBuilder();
      String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(size)}, 1));
      Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
      builder.append(format);
      unit = " B";
    } else {
      double divisor = 1024;
      double kilobytes = size / divisor;
      if (kilobytes < 1024.0d) {
        builder = new StringBuilder();
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(kilobytes)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        builder.append(format);
        unit = " KB";
      } else {
        builder = new StringBuilder();
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(kilobytes / divisor)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        builder.append(format);
        unit = " MB";
      }
    }
    return builder.append(unit).toString();
  }

  public static final Time buildTime(long duration) {
    // Integer division splits the milliseconds, and modulo 24 drops whole days, so 90061001 ms
    // gives hour 1, minute 1, second 1 and milliSecond 1.
    int millis = (int) duration;
    int milliSecond = millis % 1000;
    int second = millis / 1000 % 60;
    int minute = millis / 60000 % 60;
    int hour = millis / 3600000 % 24;
    Log.e("TAG",
        "getTime: duration : " + duration + ", hour : " + hour + ", minute : " + minute + ", second : " + second
        + ", milliSecond : " + milliSecond);
    return new Time(hour, minute, second, milliSecond);
  }

  /**
   * Leaves out zero hours and zero minutes but always shows seconds. For example, 3725000 ms gives
   * "01 hr 02 min 05 secs", 3605000 gives "01 hr 05 secs" and 5000 gives "05 secs".
   */
  public static final String formatDurationVerbose(long duration) {
    int millis = (int) duration;
    int seconds = (millis / 1000) % 60;
    int minutes = (millis / (1000 * 60)) % 60;
    int hours = (millis / (1000 * (60 * 60))) % 24;
    String str = "";
    if (hours > 0) {
      str = str + formatTwoDigits(hours) + " hr";
    }
    if (minutes > 0) {
      if (str.length() > 0) {
        str = str + " ";
      }
      str = str + formatTwoDigits(minutes) + " min";
    }
    // The space before the seconds is added only when an hour or minute part exists.
    if (str.length() > 0) {
      StringBuilder sb = new StringBuilder();
      sb.append(str);
      sb.append(" ");
      str = sb.toString();
    }
    StringBuilder result = new StringBuilder();
    result.append(str);
    result.append(formatTwoDigits(seconds));
    result.append(" secs");
    return result.toString();
  }

  /**
   * Always shows all three fields, with hours modulo 24: 3725000 ms gives "01:02:05".
   */
  public static final String formatClock(long duration) {
    int millis = (int) duration;
    int seconds = (millis / 1000) % 60;
    int minutes = (millis / (1000 * 60)) % 60;
    int hours = (millis / (1000 * (60 * 60))) % 24;
    StringBuilder sb = new StringBuilder();
    sb.append("");
    sb.append(formatTwoDigits(hours));
    sb.append(':');
    String hourPart = sb.toString();
    return hourPart + formatTwoDigits(minutes) + ':' + formatTwoDigits(seconds);
  }

  public static final String formatTime(Time time) {
    Intrinsics.checkNotNullParameter(time, "time");
    // Hundredths are cut off, not rounded: Time(1, 2, 5, 987) gives "01:02:05.98".
    int milliSecond = time.getMilliSecond() % 1000;
    int second = time.getSecond();
    int minute = time.getMinute();

    String hourText = formatTwoDigits(time.getHour());

    StringBuilder hourBuilder = new StringBuilder();
    hourBuilder.append(hourText);
    hourBuilder.append(":");
    String hourPart = hourBuilder.toString();

    String minuteText = formatTwoDigits(minute);

    StringBuilder minuteBuilder = new StringBuilder();
    minuteBuilder.append(minuteText);
    minuteBuilder.append(":");
    String minutePart = minuteBuilder.toString();

    String secondText = formatTwoDigits(second);

    StringBuilder timeStrBuilder = new StringBuilder();
    timeStrBuilder.append(hourPart);
    timeStrBuilder.append(minutePart);
    timeStrBuilder.append(secondText);

    // hundredths of a second, always two digits
    StringBuilder fractionBuilder = new StringBuilder();
    fractionBuilder.append(".");
    fractionBuilder.append(formatTwoDigits(milliSecond / 10));
    timeStrBuilder.append(fractionBuilder.toString());

    String result = timeStrBuilder.toString();
    Intrinsics.checkNotNullExpressionValue(result, "timeStrBuilder.toString()");
    return result;
  }

  /**
   * For a positive divisor the result lies in 0 to divisor - 1. For example, floorMod(-7, 3)
   * computes -1 + 3 = 2, and a zero divisor throws ArithmeticException.
   */
  public static final int floorMod(int value, int divisor) {
    int remainder = value % divisor;
    return remainder < 0 ? remainder + divisor : remainder;
  }

  public static final <T> Object unwrapResult(Object obj, Continuation<? super T> continuation) {
    // A CompletedExceptionally holds a failure and is converted to a failed Result; any other
    // value is returned unchanged.
    return CompletionStateKt.recoverResult(obj, continuation);
  }

  /**
   * Runs function2 on the current thread and returns its result, or COROUTINE_SUSPENDED.
   */
  public static final <T, R> Object startUndispatched(ScopeCoroutine<? super T> scopeCoroutine, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2) {
    return UndispatchedKt.startUndispatchedOrReturn(scopeCoroutine, receiver, function2);
  }

  /**
   * A failure becomes CompletedExceptionally; a success is returned unchanged. The handler is no
   * longer paired with the value by kotlinx.coroutines 1.10, which takes it at resume time.
   */
  public static final <T> Object resumeWithCancel(Object obj, Function1<? super Throwable, kotlin.Unit> function1) {
    return CompletionStateKt.toState(obj);
  }
}
