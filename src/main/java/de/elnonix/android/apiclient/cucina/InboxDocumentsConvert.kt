/*
 * Identity converter for inbox documents query data: returns the very instance it receives,
 * unchanged.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.InboxDocumentsQuery

/**
 * Passes the query data through unchanged
 */
internal object InboxDocumentsConvert : (InboxDocumentsQuery.Data) -> InboxDocumentsQuery.Data {
    override fun invoke(it: InboxDocumentsQuery.Data): InboxDocumentsQuery.Data {
        return it
    }
}
