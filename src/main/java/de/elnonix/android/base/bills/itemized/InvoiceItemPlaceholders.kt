package de.elnonix.android.base.bills.itemized

/** A placeholder row of the itemized bill, shown while it loads or when it has no entries. */
fun InvoiceItem(isLoadingPlaceholder: Boolean = false, isEmptyPlaceholder: Boolean = false) =
    InvoiceItem("", "", "", "", "", "", isLoadingPlaceholder, isEmptyPlaceholder, 0.0, 0L, 0)
