/*
 * Orders InvoiceItem values by targetNumber in descending order by swapping the arguments, so null
 * values come last.
 */
package de.elnonix.android.base.bills.itemized

class TargetDescendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as InvoiceItem).targetNumber, (a as InvoiceItem).targetNumber)
    }
}
