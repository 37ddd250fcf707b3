/*
 * Copies a collection's elements into arrays. The starting size comes from size, but the count
 * comes from the iterator, so a collection whose size is wrong still yields exactly the elements
 * it iterates.
 */
package app.util.arrays

internal val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

internal fun Collection<*>.toArray(): Array<Any?> {
    val n = size
    if (n == 0) return EMPTY_ARRAY
    val it = iterator()
    if (!it.hasNext()) return EMPTY_ARRAY
    var r = arrayOfNulls<Any>(n)
    var i = 0
    while (true) {
        r[i++] = it.next()
        if (i >= r.size) {
            // we have to grow the array because there are more elements
            if (!it.hasNext()) return r
            // Grows the array by about half. For example, i=10 gives 31 ushr 1 = 15. If that
            // overflows or fails to grow, the capacity jumps to Int.MAX_VALUE - 2.
            var m = (i*3 + 1) ushr 1
            if (m <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                m = Int.MAX_VALUE - 2
            }
            r = r.copyOf(m)
        } else if (!it.hasNext()) {
            // Trims the array when the iterator ends before the reported size is reached.
            return r.copyOf(i)
        }
    }
}

internal fun Collection<*>.toArray(array: Array<Any?>): Array<Any?> {
    var r = array
    val n = size
    if (n == 0) {
        // The null after the last element marks the end for callers, following the Java
        // toArray(T[]) convention.
        if (array.isNotEmpty()) r[0] = null
        return r
    }
    val it = iterator()
    if (!it.hasNext()) {
        if (array.isNotEmpty()) r[0] = null
        return r
    }
    // A caller array that is too small is replaced by a new array of its component type, sized n.
    if (n > r.size) {
        // allocate a new array of the same runtime component type
        @Suppress("UNCHECKED_CAST")
        r = java.lang.reflect.Array.newInstance(array.javaClass.componentType, n) as Array<Any?>
    }
    var i = 0
    while (true) {
        r[i++] = it.next()
        if (i >= r.size) {
            // we have to grow the array because there are more elements
            if (!it.hasNext()) return r
            var m = (i*3 + 1) ushr 1
            if (m <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                m = Int.MAX_VALUE - 2
            }
            r = r.copyOf(m)
        } else if (!it.hasNext()) {
            // When the caller's own array was filled, the slot after the last element is set to
            // null instead of trimming. The index is in bounds because i < r.size here.
            if (r === array) {
                r[i] = null
                return array
            } else {
                return r.copyOf(i)
            }
        }
    }
}
