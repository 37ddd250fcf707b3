/*
 * toList drains a sequence's iterator into a new ArrayList in order, then returns the result of
 * passing that list through GeneralUtils.normalizeList.
 */
package app.util.sequence;

import app.home.GeneralUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SequencesKt extends SequenceHelpers {
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList<T> arrayList = new ArrayList<>();
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return GeneralUtils.normalizeList(arrayList);
    }
}
