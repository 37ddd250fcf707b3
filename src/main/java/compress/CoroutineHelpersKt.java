package compress;

import android.util.Log;

import com.tormero.videocompressor.models.Time;

import dd.p_2;
import ed.q_2;
import md.b1_2;
import md.c1_2;
import md.e0_2;
import md.g0_2;
import md.i1_2;
import md.m1_2;
import md.n_2;
import md.o_2;
import md.r_2;
import md.t_2;
import md.v0_2;
import md.x_2;
import q.i_2;
import vc.l_2;
import kotlin.coroutines.h_2;

import java.util.Arrays;

public class CoroutineHelpersKt {

  public static Thread workerThread;

  /**
   * Bit 1 of mask replaces context with h_2.o and bit 2 replaces start with 1. For example, mask 3
   * ignores both passed values.
   */
  public static v0_2 launchCoroutine(x_2 coroutineScope, xc.f_2 context, int start, p_2 block, int mask, Object defaultsMarker) {
    if ((mask & 1) != 0) {
      context = h_2.o;
    }
    if ((mask & 2) != 0) {
      start = 1;
    }
    xc.f_2 newContext = r_2.a(coroutineScope.e(), context, true);
    t_2 dispatcher = g0_2.a;

    // g0_2.a is added only when the merged context is not already it and has nothing under key
    // xc.e_2.a_2.o, so an element already there is kept.
    if (newContext != dispatcher) {
      int interceptorFlag = xc.e_2.n;
      if (newContext.get(xc.e_2.a_2.o) == null) {
        newContext = newContext.plus(dispatcher);
      }
    }

    i_2.i(start);
    md.a_2 coroutine;
    // start mode 2 creates the coroutine lazily
    if (start == 2) {
      coroutine = new c1_2(newContext, block);
    } else {
      coroutine = new i1_2(newContext, true);
    }
    // Ordinal 1 starts nothing here, and any ordinal above 3 throws x1.a_2.
    int ordinal = i_2.g(start);
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal != 2) {
          if (ordinal != 3) {
            throw new x1.a_2();
          }
          Object result;
          // Ordinal 3 runs the block on the calling thread. If it suspends, the coroutine is
          // returned without completing; otherwise its result or failure completes it.
          undispatched: {
            try {
              xc.f_2 coroutineContext = coroutine.p;
              // The context state is swapped in for the call and restored in finally, even when
              // block throws.
              Object oldState = pd.t_2.b(coroutineContext, null);
              try {
                q_2.b(block, 2);
                result = block.j(coroutine, coroutine);
              } finally {
                pd.t_2.a(coroutineContext, oldState);
              }
            } catch (Throwable th) {
              // A throw from block is wrapped by ab.e_2.b and completes the coroutine instead of
              // propagating to the caller.
              result = ab.e_2.b(th);
              break undispatched;
            }
            if (result == yc.a_2.COROUTINE_SUSPENDED) {
              return coroutine;
            }
          }
          coroutine.i(result);
        } else {
          i1.b_2.j(block, "<this>");
          xb.i_2.f(xb.i_2.c(block, coroutine, coroutine)).i(l_2.a);
        }
      }
    } else {
      xb.i_2.j(block, coroutine, coroutine, null, 4);
    }
    return coroutine;
  }

  public static final <T> Object runInContext(xc.f_2 coroutineContext, p_2<? super x_2, ? super xc.d_2<? super T>, ? extends Object> function2, xc.d_2<? super T> continuation) {
    xc.f_2 context = ((zc.c_2) continuation).p;
    i1.b_2.e(context);
    xc.f_2 newContext;
    if (!r_2.b(coroutineContext)) {
      newContext = context.plus(coroutineContext);
    } else {
      newContext = r_2.a(context, coroutineContext, false);
    }
    int jobFlag = v0_2.l;
    v0_2 job = newContext.get(v0_2.b_2.o);
    // The job check runs before function2, so a failing job throws its v() without running any
    // work.
    if (job != null && !job.b()) {
      throw job.v();
    }
    Object runInContext;
    // There are three paths. An identical context runs inline; the same element under key o runs
    // inline with the context state swapped; otherwise the block is dispatched and V() is
    // returned.
    if (newContext == context) {
      pd.r_2 scopeCoroutine = new pd.r_2<>(newContext, continuation);
      runInContext = startUndispatched(scopeCoroutine, scopeCoroutine, function2);
    } else {
      int interceptorFlag = xc.e_2.n;
      xc.e_2.a_2 key = xc.e_2.a_2.o;
      if (i1.b_2.d(newContext.get(key), context.get(key))) {
        m1_2 undispatchedCoroutine = new m1_2<>(newContext, continuation);
        Object oldState = pd.t_2.b(newContext, null);
        try {
          runInContext = startUndispatched(undispatchedCoroutine, undispatchedCoroutine, function2);
        } finally {
          pd.t_2.a(newContext, oldState);
        }
      } else {
        e0_2 dispatchedCoroutine = new e0_2<>(newContext, continuation);
        xb.i_2.j(function2, dispatchedCoroutine, dispatchedCoroutine, null, 4);
        runInContext = dispatchedCoroutine.V();
      }
    }
    return runInContext;
  }

  /**
   * Pads values below 10 to two digits, so 5 gives "05" and 42 gives "42"; 123 stays "123".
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
   * Uses 1024-based units with two decimals: 512 gives "512.00 B", 1536 gives "1.50 KB" and
   * 3145728 gives "3.00 MB". Anything larger stays in MB, and String.format uses the default
   * locale's decimal separator.
   */
  public static final String formatFileSize(long size) {
    StringBuilder builder;
    String unit;
    if (size < 1024L) {
      builder = new StringBuilder();
      String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(size)}, 1));
      i1.b_2.i(format, "format(format, *args)");
      builder.append(format);
      unit = " B";
    } else {
      double divisor = 1024;
      double kilobytes = size / divisor;
      if (kilobytes < 1024.0d) {
        builder = new StringBuilder();
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(kilobytes)}, 1));
        i1.b_2.i(format, "format(format, *args)");
        builder.append(format);
        unit = " KB";
      } else {
        builder = new StringBuilder();
        String format = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(kilobytes / divisor)}, 1));
        i1.b_2.i(format, "format(format, *args)");
        builder.append(format);
        unit = " MB";
      }
    }
    return builder.append(unit).toString();
  }

  /**
   * The long is cast to int and hours wrap at 24, so results hold only under 24 hours. For
   * example, 3723456 gives 1 h, 2 min, 3 s and 456 ms.
   */
  public static final Time buildTime(long duration) {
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
   * Omits zero hours and minutes but always shows seconds: 3723456 gives "01 hr 02 min 03 secs"
   * and 5000 gives "05 secs".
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
   * Always HH:MM:SS with milliseconds dropped, so 3723456 gives "01:02:03".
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

  /**
   * Milliseconds are truncated to hundredths, so Time(1, 2, 3, 456) gives "01:02:03.45".
   */
  public static final String formatTime(Time time) {
    i1.b_2.j(time, "time");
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
    i1.b_2.i(result, "timeStrBuilder.toString()");
    return result;
  }

  /**
   * Lands in [0, divisor) for a positive divisor, so floorMod(-3, 5) is 2 where -3 % 5 is -3.
   */
  public static final int floorMod(int value, int divisor) {
    int remainder = value % divisor;
    return remainder < 0 ? remainder + divisor : remainder;
  }

  public static final <T> Object unwrapResult(Object obj, xc.d_2<? super T> continuation) {
    // An n_2 holds a failure and is converted with ab.e_2.b; any other value is returned
    // unchanged.
    return obj instanceof n_2 ? ab.e_2.b(((n_2) obj).a) : obj;
  }

  /**
   * Runs function2 on the current thread. A throw is captured as n_2 so it passes through
   * scopeCoroutine.J like a normal result.
   */
  public static final <T, R> Object startUndispatched(pd.r_2<? super T> scopeCoroutine, R receiver, p_2<? super R, ? super xc.d_2<? super T>, ? extends Object> function2) {
    try {
      Object result;
      try {
        q_2.b(function2, 2);
        result = function2.j(receiver, scopeCoroutine);
      } catch (Throwable th) {
        result = new n_2(th, false, 2);
      }

      Object outcome = yc.a_2.COROUTINE_SUSPENDED;
      if (result != outcome) {
        Object state = scopeCoroutine.J(result);
        // b1_2.b from J means the result is not final yet, so COROUTINE_SUSPENDED is returned.
        if (state != b1_2.b) {
          if (state instanceof n_2) {
            // A failed final state is rethrown to the caller instead of being returned.
            throw ((n_2) state).a;
          }
          outcome = b1_2.a(state);
        }
      }
      return outcome;
    } catch (Throwable thrown) {
      // Anything thrown, checked or unchecked, reaches the caller unchanged.
      throw rethrow(thrown);
    }
  }

  /**
   * A success with a handler becomes o_2 pairing the value and handler. A failure becomes n_2 and
   * drops the handler. A success with a null handler is returned unchanged.
   */
  public static final <T> Object resumeWithCancel(Object obj, dd.l_2<? super Throwable, l_2> function1) {
    Throwable failure = vc.g_2.a(obj);
    if (failure == null) {
      if (function1 != null) {
        obj = new o_2(obj, function1);
      }
    } else {
      obj = new n_2(failure, false, 2);
    }
    return obj;
  }

  // rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
