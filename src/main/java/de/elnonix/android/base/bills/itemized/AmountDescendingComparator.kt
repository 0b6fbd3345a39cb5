/*
 * Orders InvoiceItem values by sortPropertyCost from highest to lowest by swapping the arguments
 * to compareValues, so null costs come last.
 */
package de.elnonix.android.base.bills.itemized

class AmountDescendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((b as InvoiceItem).sortPropertyCost, (a as InvoiceItem).sortPropertyCost)
    }
}
