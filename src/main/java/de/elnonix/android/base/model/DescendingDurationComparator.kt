/*
 * Orders Order values by created in descending order by swapping the arguments, so null values
 * come last.
 */
package de.elnonix.android.base.model

class DescendingDurationComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as Order).created, (a as Order).created)
    }
}
