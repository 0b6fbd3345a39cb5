/*
 * Orders InvoiceItem values by sortPropertyDate from latest to earliest by swapping the arguments,
 * so null dates sort last.
 */
package de.elnonix.android.base.bills.itemized

class DateDescendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as InvoiceItem).sortPropertyDate, (a as InvoiceItem).sortPropertyDate)
    }
}
