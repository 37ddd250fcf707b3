/*
 * Shared static helpers for three jobs: passing a coroutine failure to the context's handler or to
 * the global fallback, reading JVM system properties as boolean or range-checked long and int
 * values, and building read-only lists that collapse empty and single-element input. The long
 * reader parses the raw string itself and throws on text it cannot parse or on a value outside the
 * bounds. The int and long $default variants fill in omitted bounds from a bit mask before
 * delegating to it. Every property reader goes through getSystemProperty, so a denied lookup
 * behaves like an absent property and yields the default.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.CoroutineExceptionHandlerImpl_commonKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

import kotlin.ExceptionsKt;

import kotlin.ranges.IntRange;


public class GeneralUtils {

    /**
     * Delegates to the handler stored in the context when there is one; with no handler, control
     * leaves the try block and reaches the global fallback at the end.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable exception) {
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) coroutineContext.get(CoroutineExceptionHandler.Key);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(coroutineContext, exception);
                return;
            }
        } catch (Throwable handlerException) {
            // If the handler rethrew the same throwable, it is passed on unchanged; any other
            // failure is wrapped with the original attached as suppressed, so neither cause is
            // lost.
            if (exception != handlerException) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                ExceptionsKt.addSuppressed(runtimeException, exception);
                exception = runtimeException;
            }
            CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, exception);
            return;
        }
        CoroutineExceptionHandlerImpl_commonKt.handleUncaughtCoroutineException(coroutineContext, exception);
    }



    public static <T> void requireFieldSet(T fieldValue,
                                           Class<T> dataClass) {
        // Only null fails; the message is the class's canonical name followed by " must be set".
        if (fieldValue == null) {
            throw new IllegalStateException(dataClass.getCanonicalName() +
                    " must be set");
        }
    }

    /**
     * An absent or unreadable property returns defaultValue with no range check. A present one
     * must parse as a base-10 long within minValue..maxValue, or an IllegalStateException is
     * thrown. Example: "250" with bounds 1..100 throws, while an absent property returns the
     * default.
     */
    public static final long getLongProperty(String propertyName, long defaultValue, long minValue, long maxValue) {
        String systemProperty = getSystemProperty(propertyName);
        Long valueOf = null;

        if (systemProperty != null) {
            Intrinsics.checkNotNullParameter(systemProperty, "<this>");
            Intrinsics.checkNotNullParameter(systemProperty, "<this>");
            if (new IntRange(2, 36).contains(10)) {
                int length = systemProperty.length();
                if (length != 0) {
                    char charAt = systemProperty.charAt(0);
                    int index = 0;
                    boolean isNegative = false;
                    boolean valid = true;
                    // Digits are accumulated as a negative number so that Long.MIN_VALUE, which
                    // has no positive counterpart, can be parsed; limit is the most negative total
                    // allowed.
                    long limit = -Long.MAX_VALUE;

                    // Only a character below '0' can be a sign. A lone sign, or any other such
                    // character, marks the text invalid and leaves valueOf null. A first character
                    // above '9' is rejected later by the digit check.
                    if (charAt < '0') {
                        if (length == 1) {
                            valid = false;
                        } else if (charAt == '-') {
                            isNegative = true;
                            limit = Long.MIN_VALUE;
                            index = 1;
                        } else if (charAt == '+') {
                            index = 1;
                        } else {
                            valid = false;
                        }
                    }

                    if (valid) {
                        long result = 0;
                        // Lower bound of the accumulated value before the next multiplication by the radix
                        long limitBeforeMul = -256204778801521550L;

                        while (true) {

                            if (index >= length) {
                                // The sign is restored at the end. Example: for "-42", result goes
                                // 0, -4, -42 and is kept; for "17", it goes -1, -17 and is negated
                                // to 17.
                                valueOf = isNegative ? result : -result;
                                break;
                            }

                            int digit = Character.digit((int) systemProperty.charAt(index), 10);
                            // A non-digit anywhere, such as in "12x", stops parsing with valueOf
                            // still null, so the whole value is reported as unrecognized rather
                            // than truncated.
                            if (digit < 0) {
                                break;
                            }
                            // Overflow guard before multiplying. The first time result drops below
                            // the current bound, the bound is narrowed once to limit / 10. Falling
                            // below the narrowed bound, then or later, ends parsing as
                            // unrecognized.
                            if (result < limitBeforeMul) {
                                if (limitBeforeMul != -256204778801521550L) {
                                    break;
                                }
                                limitBeforeMul = limit / 10;
                                if (result < limitBeforeMul) {
                                    break;
                                }
                            }
                            long multiplied = result * 10;
                            long digitValue = digit;
                            // Checks that result * 10 - digit would not pass limit, comparing
                            // without subtracting so the check itself cannot overflow.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            result = multiplied - digitValue;
                            index++;
                        }
                    }
                }
            } else {
                throw new IllegalArgumentException("radix " + 10 + " was not in valid range " + new IntRange(2, 36));
            }
            if (valueOf != null) {
                defaultValue = valueOf.longValue();
                boolean z = true;
                if (minValue > defaultValue || defaultValue > maxValue) {
                    z = false;
                }
                if (!z) {
                    throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + defaultValue + '\'').toString());
                }
            } else {
                // Reached for empty text, a lone sign, stray characters or a value too large for a
                // long.
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + systemProperty + '\'').toString());
            }
        }
        return defaultValue;
    }

    public static final String getSystemProperty(String propertyName) {
        String systemProperty;
        try {
            // A SecurityException from the lookup is treated as an unset property.
            systemProperty = System.getProperty(propertyName);
        } catch (SecurityException e) {
            systemProperty = null;
        }
        return systemProperty;
    }

    public static final boolean getBooleanProperty(String propertyName, boolean defaultValue) {
        String systemProperty = getSystemProperty(propertyName);
        // parseBoolean is true only for "true" in any letter case; any other present text, such as
        // "yes" or "1", yields false even when defaultValue is true.
        return systemProperty != null ? Boolean.parseBoolean(systemProperty) : defaultValue;
    }

    public static int getIntProperty$default(String propertyName, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        // Bit 4 of mask replaces minValue with 1 and bit 8 replaces maxValue with
        // Integer.MAX_VALUE; marker is ignored. Because the bounds are ints, a value that passes
        // the range check fits in an int, so the cast loses nothing.
        return (int) getLongProperty(propertyName, (long) defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static final <T> List<T> singletonList2(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static final <T> List<T> asList(T... elements) {

        // An empty varargs array maps to the shared EmptyList instance instead of a wrapper.
        return elements.length > 0 ? (List<T>) ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    public static final <T> List<T> normalizeList(List<? extends T> list) {
        int size = list.size();
        // Size 0 gives EmptyList and size 1 a fresh singleton holding the element; larger lists
        // are returned as the same instance, not copied.
        return (size == 0) ? (List<T>) EmptyList.INSTANCE : (size == 1) ? singletonList2(list.get(0)) : (List<T>) list;
    }

    public static long getLongProperty$default(String propertyName, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        // Same mask rule as the int variant, with Long.MAX_VALUE as the open upper bound.
        return getLongProperty(propertyName, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }
}
