/*
 * Orders InvoiceItem values by sortPropertyDate from earliest to latest, with null dates first;
 * loadData uses it for the initial list order.
 */
package de.elnonix.android.base.bills.itemized

class LoadDateAscendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as InvoiceItem).sortPropertyDate, (b as InvoiceItem).sortPropertyDate)
    }
}
