/*
 * Identity converter for itemized invoice query data; the result is the same instance as the
 * argument.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetItemizedInvoiceQuery

/**
 * Passes the query data through unchanged
 */
internal object ItemizedInvoiceConvert : (GetItemizedInvoiceQuery.Data) -> GetItemizedInvoiceQuery.Data {
    override fun invoke(it: GetItemizedInvoiceQuery.Data): GetItemizedInvoiceQuery.Data {
        return it
    }
}
