/*
 * Keeps key-value pairs in insertion order on a doubly linked list and lets iterators keep going
 * while entries are removed. Each iterator is registered as a removal listener in a weak map.
 * remove tells every live listener about the entry before unlinking it, so iterators can step past
 * it using its still intact links. Lookups walk the list from head, and entries cannot be changed
 * in place.
 */
package app.util.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public SafeEntry<K, V> head;
    /**
     * Weak keys let iterators that are no longer referenced drop out without an explicit
     * unregister.
     */
    public WeakHashMap<EntryRemovalListener<K, V>, Boolean> iteratorListeners = new WeakHashMap<>();
    /**
     * Entry count, kept by addEntry and remove; equals compares it first.
     */
    public int size = 0;
    public SafeEntry<K, V> tail;

    public interface EntryRemovalListener<K, V> {
        void onEntryRemoved(SafeEntry<K, V> safeEntry);
    }

    /**
     * Immutable pair plus list links; equals and hashCode call methods on both key and value, so
     * both must be non-null.
     */
    public static class SafeEntry<K, V> implements Map.Entry<K, V> {
        public final K key;
        public SafeEntry<K, V> next;
        public SafeEntry<K, V> prev;
        public final V value;

        public SafeEntry(K k, V v) {
            this.key = k;
            this.value = v;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SafeEntry)) {
                return false;
            }
            SafeEntry safeEntry = (SafeEntry) obj;
            return this.key.equals(safeEntry.key) && this.value.equals(safeEntry.value);
        }

        @Override
        public K getKey() {
            return this.key;
        }

        @Override
        public V getValue() {
            return this.value;
        }

        @Override
        public int hashCode() {
            // XOR of the key and value hashes, the same rule Map.Entry defines, so equal entries
            // hash equally.
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Appends at the tail without checking for the key, so callers must rule out duplicates first,
     * as putIfAbsent does. For example, with only A present, adding B sets A.next=B and B.prev=A
     * and moves tail to B.
     */
    public SafeEntry<K, V> addEntry(K k, V v) {
        SafeEntry<K, V> safeEntry = new SafeEntry<>(k, v);
        this.size++;
        SafeEntry<K, V> safeEntry2 = this.tail;
        if (safeEntry2 == null) {
            this.head = safeEntry;
            this.tail = safeEntry;
            return safeEntry;
        }
        safeEntry2.next = safeEntry;
        safeEntry.prev = safeEntry2;
        this.tail = safeEntry;
        return safeEntry;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator<Map.Entry<K, V>> it2 = safeIterableMap.iterator();
        SafeIterator safeIterator;
        while (true) {
            safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext() || !((SafeIterator) it2).hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) safeIterator.next();
            Object next = ((SafeIterator) it2).next();
            // Entries are compared pairwise in list order, so the same pairs in a different order
            // make the maps unequal.
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        return !safeIterator.hasNext() && !((SafeIterator) it2).hasNext();
    }

    /**
     * Linear walk from head using key.equals; returns null when no key matches.
     */
    public SafeEntry<K, V> getEntry(K k) {
        SafeEntry<K, V> safeEntry = this.head;
        while (safeEntry != null && !safeEntry.key.equals(k)) {
            safeEntry = safeEntry.next;
        }
        return safeEntry;
    }

    @Override
    public int hashCode() {
        // Sum of the entry hashes, which does not depend on order, so maps that are equal also
        // hash equally.
        Iterator<Map.Entry<K, V>> it = iterator();
        int i2 = 0;
        while (true) {
            SafeIterator safeIterator = (SafeIterator) it;
            if (!safeIterator.hasNext()) {
                return i2;
            }
            i2 += ((Map.Entry) safeIterator.next()).hashCode();
        }
    }

    @Override
    public Iterator<Map.Entry<K, V>> iterator() {
        // The bounds are the current head and tail, so entries appended later are not visited.
        // Each call registers a new listener, including the hidden iterators made by equals,
        // hashCode and toString.
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(this.head, this.tail);
        this.iteratorListeners.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }

    public SafeIterableMap<K, V>.ListenableIterator listenableIterator() {
        // Unlike the ascending iterator, this one follows live links from head, so entries
        // appended later are still visited.
        ListenableIterator listenableIterator = new ListenableIterator();
        this.iteratorListeners.put(listenableIterator, Boolean.FALSE);
        return listenableIterator;
    }

    /**
     * When the key is present, returns the existing value and leaves it unchanged; returns null
     * after inserting.
     */
    public V putIfAbsent(K k, V v) {
        SafeEntry<K, V> entry = getEntry(k);
        if (entry != null) {
            return entry.value;
        }
        addEntry(k, v);
        return null;
    }

    public V remove(K k) {
        SafeEntry<K, V> entry = getEntry(k);
        if (entry == null) {
            return null;
        }
        this.size--;
        // Listeners are told before unlinking, while the entry's prev and next still point into
        // the list.
        if (!this.iteratorListeners.isEmpty()) {
            for (EntryRemovalListener<K, V> entryRemovalListener : this.iteratorListeners.keySet()) {
                entryRemovalListener.onEntryRemoved(entry);
            }
        }
        SafeEntry<K, V> safeEntry = entry.prev;
        SafeEntry<K, V> safeEntry2 = entry.next;
        // For example, with A, B, C and B removed, A.next becomes C and C.prev becomes A; removing
        // the first or last entry moves head or tail instead.
        if (safeEntry != null) {
            safeEntry.next = safeEntry2;
        } else {
            this.head = safeEntry2;
        }
        SafeEntry<K, V> safeEntry3 = entry.next;
        if (safeEntry3 != null) {
            safeEntry3.prev = safeEntry;
        } else {
            this.tail = safeEntry;
        }
        entry.next = null;
        entry.prev = null;
        return entry.value;
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.b_2.a("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (true) {
            SafeIterator safeIterator = (SafeIterator) it;
            if (safeIterator.hasNext()) {
                builder.append(((Map.Entry) safeIterator.next()).toString());
                // The separator goes only between entries, so two entries print as a=1, b=2 with
                // no trailing comma.
                if (safeIterator.hasNext()) {
                    builder.append(", ");
                }
            } else {
                StringBuilder sb = builder.append("]");
                return sb.toString();
            }
        }
    }

    /**
     * Iterates by following the current entry's next link, starting before the head; beforeStart
     * marks that iteration must begin or restart at head.
     */
    public class ListenableIterator implements Iterator<Map.Entry<K, V>>, EntryRemovalListener<K, V> {
        public boolean beforeStart = true;
        public SafeEntry<K, V> current;

        @Override
        public void onEntryRemoved(SafeEntry<K, V> safeEntry) {
            SafeEntry<K, V> safeEntry2 = this.current;
            if (safeEntry == safeEntry2) {
                // Steps back to the previous entry so the next call follows its relinked next
                // pointer to the removed entry's successor; with no previous entry it restarts
                // from head.
                SafeEntry<K, V> safeEntry3 = safeEntry2.prev;
                this.current = safeEntry3;
                this.beforeStart = safeEntry3 == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (this.beforeStart) {
                return SafeIterableMap.this.head != null;
            }
            SafeEntry<K, V> safeEntry = this.current;
            return (safeEntry == null || safeEntry.next == null) ? false : true;
        }

        @Override
        public Map.Entry<K, V> next() {
            SafeEntry<K, V> safeEntry;
            if (this.beforeStart) {
                this.beforeStart = false;
                safeEntry = SafeIterableMap.this.head;
            } else {
                SafeEntry<K, V> safeEntry2 = this.current;
                safeEntry = safeEntry2 != null ? safeEntry2.next : null;
            }
            this.current = safeEntry;
            return safeEntry;
        }
    }

    /**
     * Walks from its start entry toward the head: forward follows prev links and backward follows
     * next links.
     */
    public static class DescendingIterator<K, V> extends SafeIterator<K, V> {
        public DescendingIterator(SafeEntry<K, V> safeEntry, SafeEntry<K, V> safeEntry2) {
            super(safeEntry, safeEntry2);
        }

        @Override
        public SafeEntry<K, V> stepBackward(SafeEntry<K, V> safeEntry) {
            return safeEntry.next;
        }

        @Override
        public SafeEntry<K, V> stepForward(SafeEntry<K, V> safeEntry) {
            return safeEntry.prev;
        }
    }

    public static class AscendingIterator<K, V> extends SafeIterator<K, V> {
        public AscendingIterator(SafeEntry<K, V> safeEntry, SafeEntry<K, V> safeEntry2) {
            super(safeEntry, safeEntry2);
        }

        @Override
        public SafeEntry<K, V> stepBackward(SafeEntry<K, V> safeEntry) {
            return safeEntry.prev;
        }

        @Override
        public SafeEntry<K, V> stepForward(SafeEntry<K, V> safeEntry) {
            return safeEntry.next;
        }
    }

    /**
     * cursor is the entry next() returns next, and end is the last one it will return; both are
     * fixed at creation and moved only by removals.
     */
    public abstract static class SafeIterator<K, V> implements Iterator<Map.Entry<K, V>>, EntryRemovalListener<K, V> {
        public SafeEntry<K, V> cursor;
        public SafeEntry<K, V> end;

        public SafeIterator(SafeEntry<K, V> safeEntry, SafeEntry<K, V> safeEntry2) {
            this.end = safeEntry2;
            this.cursor = safeEntry;
        }

        private SafeEntry<K, V> nextNode() {
            SafeEntry<K, V> safeEntry2 = this.cursor;
            SafeEntry<K, V> safeEntry3 = this.end;
            // Returns null once the cursor reaches end, which stops iteration at the bound set at
            // creation.
            if (safeEntry2 == safeEntry3 || safeEntry3 == null) {
                return null;
            }
            return stepForward(safeEntry2);
        }

        public abstract SafeEntry<K, V> stepBackward(SafeEntry<K, V> safeEntry);

        public abstract SafeEntry<K, V> stepForward(SafeEntry<K, V> safeEntry);

        // Keeps the iterator valid when the entry it points at is removed
        @Override
        public void onEntryRemoved(SafeEntry<K, V> safeEntry) {
            SafeEntry<K, V> safeEntry2 = this.end;
            // Removing the only entry left to visit, which is both cursor and end, ends iteration.
            if (safeEntry2 == safeEntry && safeEntry == this.cursor) {
                this.cursor = null;
                this.end = null;
            }
            SafeEntry<K, V> safeEntry3 = this.end;
            // end is moved back before the cursor is advanced, so nextNode compares against the
            // new bound. For example, with cursor B and end C in A, B, C, removing C sets end to
            // B, and the cursor stays on B.
            if (safeEntry3 == safeEntry) {
                this.end = stepBackward(safeEntry3);
            }
            if (this.cursor == safeEntry) {
                // For example, with cursor B and end C, removing B moves the cursor to C through
                // B's links, which remove has not yet cleared.
                this.cursor = nextNode();
            }
        }

        @Override
        public boolean hasNext() {
            return this.cursor != null;
        }

        @Override
        public Map.Entry<K, V> next() {
            SafeEntry<K, V> safeEntry = this.cursor;
            this.cursor = nextNode();
            return safeEntry;
        }
    }
}
