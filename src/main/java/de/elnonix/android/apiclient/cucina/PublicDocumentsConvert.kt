/*
 * Identity converter for public documents query data, returning the passed instance as is.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.PublicDocumentsQuery

internal object PublicDocumentsConvert : (PublicDocumentsQuery.Data) -> PublicDocumentsQuery.Data {
    override fun invoke(data: PublicDocumentsQuery.Data): PublicDocumentsQuery.Data {
        return data
    }
}
