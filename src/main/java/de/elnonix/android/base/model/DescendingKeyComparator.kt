/*
 * Orders History values by timestamp in descending order by swapping the arguments, so null
 * timestamps come last.
 */
package de.elnonix.android.base.model

class DescendingKeyComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as History).timestamp, (a as History).timestamp)
    }
}
