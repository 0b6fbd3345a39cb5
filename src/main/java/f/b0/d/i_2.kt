/*
 * Copies a collection's elements into an array and copes with iterators that yield more or fewer
 * elements than size reported. a builds a new Object array, or returns one shared zero-length
 * array when nothing is yielded. b fills the caller's array when it is long enough, and otherwise
 * allocates one of the same component type. Both grow by about half when the iterator runs past
 * the end, and trim the result to the count actually read.
 */
@file:JvmName("i_2")

package f.b0.d

// shared result for empty collections
private val a: Array<Any?> = arrayOfNulls(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return a
    // Sized from size; the loop below corrects for a different element count.
    var result = arrayOfNulls<Any?>(size)
    var index = 0
    while (true) {
        // A full array is grown only if more elements follow, and a partly filled one is trimmed
        // with copyOf(index) once the iterator ends. For example, if size is 5 but 3 elements are
        // yielded, the result has length 3.
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // the iterator yields more elements than the collection reported => grow the array
            val newSize = (index * 3 + 1) ushr 1
            // newSize is index times 1.5 rounded up: at index 4, (4*3+1) ushr 1 = 6. For very
            // large index the product wraps and newSize can fall to index or below. The array is
            // then capped at Integer.MAX_VALUE - 2, and OutOfMemoryError is thrown once that cap
            // is already full.
            result = if (newSize > index) result.copyOf(newSize) else {
                if (index >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                result.copyOf(Integer.MAX_VALUE - 2)
            }
        } else if (!iterator.hasNext()) return result.copyOf(index)
    }
}

@Suppress("UNCHECKED_CAST")
fun b(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    // A null array is rejected explicitly with NullPointerException.
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // With nothing to copy, the caller's array is returned with its first slot nulled as an
        // end marker.
        if (array.size > 0) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null
        return array
    }

    // If the caller's array is too short, a new one sized to size is created reflectively with the
    // caller's component type, so the result keeps that runtime type.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        result[index++] = iterator.next()
        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // the iterator yields more elements than the collection reported => grow the array
            val newSize = (index * 3 + 1) ushr 1
            result = if (newSize > index) result.copyOf(newSize) else {
                if (index >= Integer.MAX_VALUE - 2) throw OutOfMemoryError()
                result.copyOf(Integer.MAX_VALUE - 2)
            }
        } else if (!iterator.hasNext()) {
            // Example: two elements placed into the caller's length-5 array fill slots 0 and 1,
            // set slot 2 to null, and return the same array; a newly allocated array is trimmed
            // instead.
            if (result === array) {
                array[index] = null // null-terminate
                return array
            } else {
                return result.copyOf(index)
            }
        }
    }
}
