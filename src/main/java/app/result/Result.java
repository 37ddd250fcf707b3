/*
 * Both subclasses compare, hash and print by their single payload, so two results are equal only
 * when they are the same subclass with equal contents.
 */
package app.result;

import kotlin.jvm.internal.Intrinsics;

/*
Outcome of an operation: either a Success carrying data or a Failure carrying an exception.
*/
public abstract class Result<T> {

        /**
         * Data may be null; two null payloads compare equal through Intrinsics.areEqual and hash
         * to 0.
         */
        public static final class Success<T> extends Result<T> {

            public final T data;

            public Success(T data) {
                this.data = data;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                // A Success never equals a Failure, even when the payloads are equal.
                if (!(other instanceof Success)) {
                    return false;
                }
                Success that = (Success)other;
                return Intrinsics.areEqual(this.data, that.data);
            }

            @Override
            public int hashCode() {
                return this.data == null ? 0 : this.data.hashCode();
            }

            @Override
            public String toString() {
                // Prints in data-class style, for example Success(data=42).
                return new StringBuilder("Success(data=").append(this.data).append(')').toString();
            }
        }

        /**
         * Keeps the type parameter only so that it can stand as a Result<T>.
         */
        public static final class Failure<T> extends Result<T> {

            public final Exception exception;

            public Failure(Exception exception) {
                this.exception = exception;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Failure)) {
                    return false;
                }
                Failure that = (Failure)other;
                // Exceptions compare with their own equals, which for Throwable is identity unless
                // a subclass overrides it, so failures wrapping separate but alike exceptions
                // differ.
                return Intrinsics.areEqual(this.exception, that.exception);
            }

            @Override
            public int hashCode() {
                return this.exception.hashCode();
            }

            @Override
            public String toString() {
                return new StringBuilder("Failure(exception=").append(this.exception).append(')').toString();
            }
        }
}
