/*
 * Orders InvoiceItem values by sortPropertyDuration from shortest to longest, with null durations
 * first, and casts both arguments to InvoiceItem.
 */
package de.elnonix.android.base.bills.itemized

class DurationAscendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as InvoiceItem).sortPropertyDuration, (b as InvoiceItem).sortPropertyDuration)
    }
}
