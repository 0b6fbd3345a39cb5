/*
 * Orders InvoiceItem values by sortPropertyCost from lowest to highest, with null costs first, and
 * throws ClassCastException for any other element type.
 */
package de.elnonix.android.base.bills.itemized

class AmountAscendingComparator<T>: Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as InvoiceItem).sortPropertyCost, (b as InvoiceItem).sortPropertyCost)
    }
}
