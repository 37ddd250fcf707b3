/*
 * Static helpers for the UI code: a suspending delay built on kotlinx.coroutines, small Throwable
 * and Result helpers, Hilt component lookup, Kotlin-to-Java class mapping and a short toast.
 * createFailure builds the Result failure value that throwOnFailure later unwraps and throws
 * again. throwOnFailure relies on the private rethrow to throw checked exceptions without
 * declaring them.
 */
package app.compress.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.reflect.KClass;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import android.content.Context;
import android.widget.Toast;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

public class CoroutineUtilsKt {

  /**
   * Suspends the caller for j milliseconds. A zero or negative j returns Unit at once without
   * suspending. Otherwise the context's interceptor is used as the Delay when it implements Delay,
   * and the default delay is used when it does not.
   */
  public static final Object delay(long j, Continuation<? super Unit> continuation) {
    if (j <= 0L) {
      return Unit.INSTANCE;
    }
    // Resume mode 1 makes the continuation cancellable. initCancellability must run before
    // scheduling so that cancelling the caller's Job also cancels the pending wait.
    CancellableContinuationImpl<Unit> cancellableContinuation = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
    cancellableContinuation.initCancellability();
    // Long.MAX_VALUE schedules nothing, so the coroutine stays suspended until it is cancelled,
    // which works as an endless wait.
    if (j < Long.MAX_VALUE) {
      CoroutineContext context = cancellableContinuation.getContext();
      CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
      Delay delay = element instanceof Delay ? (Delay) element : null;
      if (delay == null) {
        delay = DefaultExecutorKt.getDefaultDelay();
      }
      delay.scheduleResumeAfterDelay(j, cancellableContinuation);
    }
    // While the delay is pending, getResult returns COROUTINE_SUSPENDED, and handing that back
    // makes the caller suspend. If the continuation has already completed, the caller carries on
    // at once with Unit.
    Object result = cancellableContinuation.getResult();
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public static final void addSuppressedException(Throwable throwable, Throwable exception) {
    Intrinsics.checkNotNullParameter(throwable, "<this>");
    Intrinsics.checkNotNullParameter(exception, "exception");
    // Throwable.addSuppressed throws IllegalArgumentException when an exception would suppress
    // itself, so passing the same instance is skipped instead of failing.
    if (throwable != exception) {
      ExceptionsKt.addSuppressed(throwable, exception);
    }
  }

  /**
   * Wraps exception in a Result failure value; throwOnFailure below recognises that value and
   * throws the exception again.
   */
  public static final Object createFailure(Throwable exception) {
    Intrinsics.checkNotNullParameter(exception, "exception");
    return ResultKt.createFailure(exception);
  }

  /**
   * Unwraps nested GeneratedComponentManager holders recursively until it reaches a
   * GeneratedComponent, then casts that to cls. A holder that is neither type throws
   * IllegalStateException naming its class. A component that is not of type cls fails in cls.cast
   * with ClassCastException.
   */
  public static <T> T getComponent(Object obj, Class<T> cls) {
    if (obj instanceof GeneratedComponent) {
      return cls.cast(obj);
    }
    if (!(obj instanceof GeneratedComponentManager)) {
      throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s", obj.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
    }
    return getComponent(((GeneratedComponentManager<?>) obj).generatedComponent(), cls);
  }

  /**
   * Returns the Java class behind a Kotlin class, mapping primitive classes to their boxed
   * wrappers: int becomes Integer.class and void becomes Void.class. Non-primitive classes are
   * returned unchanged. The cast assumes kClass is class-based.
   */
  public static final <T> Class<T> getJavaClass(KClass<T> kClass) {
    Intrinsics.checkNotNullParameter(kClass, "<this>");
    Class<T> clazz = (Class<T>) ((ClassBasedDeclarationContainer) kClass).getJClass();
    if (!clazz.isPrimitive()) {
      return clazz;
    }
    switch (clazz.getName()) {
      case "byte":
        clazz = (Class<T>) Byte.class;
        break;
      case "short":
        clazz = (Class<T>) Short.class;
        break;
      case "int":
        clazz = (Class<T>) Integer.class;
        break;
      case "long":
        clazz = (Class<T>) Long.class;
        break;
      case "float":
        clazz = (Class<T>) Float.class;
        break;
      case "double":
        clazz = (Class<T>) Double.class;
        break;
      case "char":
        clazz = (Class<T>) Character.class;
        break;
      case "boolean":
        clazz = (Class<T>) Boolean.class;
        break;
      case "void":
        clazz = (Class<T>) Void.class;
        break;
    }
    return clazz;
  }

  public static final void showToast(Context context, String message) {
    Intrinsics.checkNotNullParameter(context, "<this>");
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Does nothing for a successful value. For a Result.Failure it throws the stored exception, and
   * the catch block at once passes it to rethrow, so a checked exception escapes a method that
   * declares none.
   */
  public static final void throwOnFailure(Object result) {
    try {
      if (result instanceof Result.Failure) {
        throw ((Result.Failure) result).exception;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  /**
   * Erasure makes the cast to T unchecked, so any Throwable, checked or not, is thrown as it is.
   * The RuntimeException return type only lets callers write throw rethrow(e); the method never
   * returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
    throw (T) exception;
  }
}
