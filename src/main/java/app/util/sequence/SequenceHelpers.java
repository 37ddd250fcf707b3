/*
 * asSequence wraps an iterator as a Sequence whose iterator() hands back that same iterator on
 * every call. It then returns that Sequence wrapped in ConstrainedSequence if it is not already
 * one.
 */
package app.util.sequence;

import compress.CoroutineHelpersKt;

import runtime.Intrinsics;

import java.util.Iterator;

public class SequenceHelpers extends CoroutineHelpersKt {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> it) {
        Intrinsics.j(it, "<this>");
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        };
        Intrinsics.j(sequence, "<this>");
        return sequence instanceof ConstrainedSequence ? sequence : new ConstrainedSequence(sequence);
    }
}
