/*
 * Returns public documents query data unchanged, as a converter whose input and output types are
 * identical.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.PublicDocumentsQuery

internal object CucinaCustomerRepositoryPublicDocumentsConvert :
    (PublicDocumentsQuery.Data) -> PublicDocumentsQuery.Data {

    override fun invoke(data: PublicDocumentsQuery.Data): PublicDocumentsQuery.Data = data
}
