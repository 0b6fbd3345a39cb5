/*
 * Orders InvoiceItem values by sortPropertyDuration from longest to shortest by swapping the
 * arguments to compareValues, so null durations come last.
 */
package de.elnonix.android.base.bills.itemized

class DurationDescendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as InvoiceItem).sortPropertyDuration, (a as InvoiceItem).sortPropertyDuration)
    }
}
