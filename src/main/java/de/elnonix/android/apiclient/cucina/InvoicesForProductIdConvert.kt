/*
 * Identity converter for invoices query data, handing back the same object it was given.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.InvoicesQuery

/**
 * Passes the query data through unchanged
 */
internal object InvoicesForProductIdConvert : (InvoicesQuery.Data) -> InvoicesQuery.Data {
    override fun invoke(it: InvoicesQuery.Data): InvoicesQuery.Data {
        return it
    }
}
