/*
 * Orders OpeningHourDetails values by their from field in ascending order, with null values first,
 * and casts both arguments.
 */
package de.elnonix.android.base.model

class AscendingTargetComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as OpeningHourDetails).from, (b as OpeningHourDetails).from)
    }
}
