/*
 * Adapts a Sequence to Iterable so it works in for-each loops; each iterator() call delegates to
 * the sequence.
 */
package app.util.sequence;

import markers.MappedMarker;

import java.util.Iterator;

public final class SequenceIterable implements Iterable<Object>, MappedMarker {
    public final Sequence sequence;

    public SequenceIterable(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
