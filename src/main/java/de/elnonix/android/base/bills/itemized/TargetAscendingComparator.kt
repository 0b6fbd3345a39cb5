/*
 * Orders InvoiceItem values by targetNumber in ascending order, with null values first, and casts
 * both arguments to InvoiceItem.
 */
package de.elnonix.android.base.bills.itemized

class TargetAscendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as InvoiceItem).targetNumber, (b as InvoiceItem).targetNumber)
    }
}
