/*
 * Orders InvoiceItem values by sortPropertyDate from earliest to latest, with null dates first,
 * and casts both arguments to InvoiceItem.
 */
package de.elnonix.android.base.bills.itemized

class DateAscendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as InvoiceItem).sortPropertyDate, (b as InvoiceItem).sortPropertyDate)
    }
}
